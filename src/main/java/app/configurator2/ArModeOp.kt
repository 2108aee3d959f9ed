/*
 * Clears the toolbox, then marks the presenter busy exactly while the configuration store is in AR
 * mode and not busy otherwise.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

class ArModeOp(val controller: ToolboxPresenter) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        controller.toolbox = ToolboxType.NO_TOOLBOX
        controller.busy = controllerOp.configurationStore.mode == Mode3d.AR
    }
}
