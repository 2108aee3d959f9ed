/*
 * Shows the POII toolbox without animation while a point of information is set; otherwise it only
 * sets NO_TOOLBOX, without applying it through the context.
 */
package app.configurator2

import app.dorraren.ControllerOperation

internal class PoiToolboxAction(
    private val controller: ToolboxPresenter
) : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        if (controller.getPointOfInformation() != null) {
            controller.applyToolbox(context, ToolboxType.POII, false)
        } else {
            controller.setToolbox(ToolboxType.NO_TOOLBOX)
        }
    }
}
