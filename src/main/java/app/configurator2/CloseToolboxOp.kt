/*
 * Closes the presenter's toolbox, first calling onClearAll on every clear listener when that
 * toolbox is one of the configuration toolboxes.
 */
package app.configurator2

import app.dorraren.ControllerOperation

internal class CloseToolboxOp(private val controller: ToolboxPresenter) : Function1<ControllerOperation, Unit> {
    override operator fun invoke(op: ControllerOperation) {
        ToolboxPresenter.configurationToolboxes.contains(controller.toolbox).let {if (it) op.events.clearListeners.forEach { it.onClearAll() }}
        ToolboxPresenter.closeToolboxOnEvent(controller)
    }
}
