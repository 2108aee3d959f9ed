/*
 * Closes the toolbox by setting NO_TOOLBOX, then updates the price toggle button in each hosted
 * fragment, scheduling a deferred presenter refresh once per fragment.
 */
package app.configurator2

import app.events2.VisualizationButtons
import app.dorraren.ControllerOperation

internal class ResetToolboxPriceAction(
    private val controller: ToolboxPresenter
) : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        controller.setToolbox(ToolboxType.NO_TOOLBOX)
        context.fragmentHost.fragments.forEach {
            VisualizationButtons.updateButtons(it, listOf(ToolbarButton.PRICE_TOGGLE))
            controller.refreshLater()
        }
    }
}
