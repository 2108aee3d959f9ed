package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

/**
 * Lazy lookup of the recap header's button that creates a project from the selection.
 */
internal class RecapActionButtonProvider(private val parent: BaseController) : () -> View {
    override fun invoke(): View = parent.findView(R.id.fragment_recap_action_button)
}
