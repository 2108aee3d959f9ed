package navigationui

import app.ui.AnimationType
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base
import ui.chooser.search.SearchPanelHolder

/** The search panel opened ([open]) or closed: the navigation fades out or back in. */
class NotifyAction(
    private val navigation: ChooserNavigation_Base,
    private val open: Boolean,
) : (SearchPanelHolder) -> Unit {
    override fun invoke(holder: SearchPanelHolder) {
        holder.animateNavigation(AnimationType.ANIMATE, !open)
    }
}
