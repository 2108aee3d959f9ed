package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton

/**
 * Simple lazy provider for the "middle" button of the recap controller.
 */
internal class RecapMiddleButtonProvider(private val holder: BaseController) :
    () -> TalrerelButton {

    override fun invoke() =
        holder.findView(R.id.fragment_recap_middle_button) as TalrerelButton
}
