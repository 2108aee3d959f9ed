/*
 * Requests the controller's capture queue only while the mode is ERASER, and does nothing in other
 * modes.
 */
package app.capture

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

class EraserModeExitHandler(
    private val instance: BaseController,
) : (ControllerOperation) -> Unit {

    override fun invoke(operation: ControllerOperation) {
        val mode = operation.configurationStore.mode
        if (mode == Mode3d.ERASER) {
            instance.getCaptureQueue(operation)
        }
    }
}
