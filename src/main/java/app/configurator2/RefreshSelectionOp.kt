/*
 * Leaves album mode by calling setAlbumMode with false, whatever the current mode is.
 */
package app.configurator2

import app.dorraren.ControllerOperation

class RefreshSelectionOp(val controller: ToolboxPresenter) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        controller.setAlbumMode(
            controllerOp, false
        )
    }
}
