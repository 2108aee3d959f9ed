/*
 * Opens the toolbox given at construction through the presenter, always with animation.
 */
package app.configurator2

import app.dorraren.ControllerOperation

internal class OpenToolboxAction(
    private val controller: ToolboxPresenter,
    private val toolbox: ToolboxType
) : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        controller.applyToolbox(context, toolbox, true)
    }
}
