/*
 * Asks the presenter to apply NO_TOOLBOX with show set to false, passing along the current
 * controller operation.
 */
package app.configurator2

import app.dorraren.ControllerOperation

class NoToolboxOp(
    val controller: ToolboxPresenter
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        controller.applyToolbox(controllerOp, ToolboxType.NO_TOOLBOX, show = false)
    }
}
