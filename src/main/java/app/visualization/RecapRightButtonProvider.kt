package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton

internal class RecapRightButtonProvider(private val parent: BaseController) : () -> TalrerelButton {
    /**
     * Looked up on each call; the cast fails if the view is not an TalrerelButton.
     */
    override fun invoke(): TalrerelButton = parent.findView(R.id.fragment_recap_right_button) as TalrerelButton
}
