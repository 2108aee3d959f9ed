/*
 * Closes the presenter's toolbox through ToolboxPresenter.closeToolboxOnEvent, ignoring the
 * operation it is given.
 */
package app.configurator2

import app.dorraren.ControllerOperation

internal class RefreshControllerOp(private val controller: ToolboxPresenter) : Function1<ControllerOperation, Unit> {
    override operator fun invoke(op: ControllerOperation) {
        ToolboxPresenter.closeToolboxOnEvent(controller)
    }
}
