package visualization

import app.recap.RecapControllerImpl
import app.visualization.BaseController
import app.visualization.RecapButtonType
import app.visualization.VisualizationAction
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap

/**
 * Runs a recap action on the configuration at [position] of the recap's list: the configuration
 * is selected, then the button of [action] is clicked (nothing when the recap shows no such
 * button).
 */
class RecapActionTask(
    private val recap: ToolRecap,
    private val action: VisualizationAction,
    private val position: Int,
) : (BaseController) -> Unit {
    override fun invoke(holder: BaseController) {
        (recap.controller as RecapControllerImpl?)?.let { controller ->
            controller.basicConfigurations.getOrNull(position)?.let { controller.selectConfiguration(it) }
        }
        val type = when (action) {
            VisualizationAction.ADD_TO_CART -> RecapButtonType.ADD_TO_CART
            VisualizationAction.OPEN_CART -> RecapButtonType.OPEN_CART
            VisualizationAction.DIRECT_SEND_MAIN -> RecapButtonType.DIRECT_SEND_MAIN
            VisualizationAction.DIRECT_SEND_SECONDARY -> RecapButtonType.DIRECT_SEND_SECONDARY
            VisualizationAction.PROJECT -> RecapButtonType.PROJECT
        }
        holder.buttons[type]?.performClick()
    }
}
