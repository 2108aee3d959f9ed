package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton

/**
 * Simple lazy provider for the "left" button of the recap controller.
 */
internal class RecapLeftButtonProvider(private val holder: BaseController) :
    () -> TalrerelButton {

    /**
     * Called once through lazy; the cast fails if the view is missing or of another type.
     */
    override fun invoke() =
        holder.findView(R.id.fragment_recap_left_button) as TalrerelButton
}
