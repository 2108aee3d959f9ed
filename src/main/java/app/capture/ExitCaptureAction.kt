/*
 * Leaves the current capture. It clears the capture, runs the line-editor share and eraser-exit
 * handlers, and sets the state to NO_CURRENT_CAPTURE with editing disabled. It then sets the
 * capture button according to the current mode.
 */
package app.capture

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

class ExitCaptureAction(
    private val instance: CaptureCoordinator,
) : (ControllerOperation) -> Unit {

    override fun invoke(operation: ControllerOperation) {
        instance.clearCurrentCapture()
        instance.lineController().controllerOp(LineEditorShareAction)
        instance.photoController().run { controllerOp(EraserModeExitHandler(this)) }
        instance.setState(CaptureState.NO_CURRENT_CAPTURE)
        instance.setEditingEnabled(false)
        // In AR mode the capture button stays disabled and AR is restarted. In any other mode the
        // button is enabled again.
        if (operation.configurationStore.mode == Mode3d.AR) {
            instance.setCaptureButtonEnabled(false)
            instance.restartAr()
        } else {
            instance.setCaptureButtonEnabled(true)
        }
    }
}
