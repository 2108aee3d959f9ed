/*
 * Maps each eraser-fix user action to controller work and ignores every other action. Apply starts
 * photo processing and Validate saves the capture. Cancel leaves photo mode, drops the capture and
 * restarts the preview. Reset marks the capture as discarded and deletes the temporary photo
 * before restarting the preview.
 */
package app.capture

import app.dorraren.ControllerOperation
import app.events2.UserAction
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

class CaptureModeHandler(
    private val action: UserAction,
    private val controller: BaseController,
) : (ControllerOperation) -> Unit {

    override fun invoke(operation: ControllerOperation) {
        when (action) {
            UserAction.ERASER_FIX_APPLY -> controller.controllerOp(ProcessPhotoAction(controller))
            // The mode is set to ERASER before the handler is queued, because
            // EraserModeEnterHandler only acts while the mode is ERASER. When there is no current
            // base capture, the mode still changes but nothing else happens.
            UserAction.ERASER_FIX_BEGIN -> {
                operation.setMode(Mode3d.ERASER)
                val capture = operation.configurationStore.selection.project.environment().currentBaseCapture()
                if (capture != null) {
                    controller.resetCapture()
                    controller.currentCapture = capture.copy()
                    controller.controllerOp(EraserModeEnterHandler(controller))
                }
            }
            UserAction.ERASER_FIX_CANCEL -> {
                controller.controllerOp(PhotoExitAction(controller))
                controller.resetCapture()
                controller.restartPreview(operation)
            }
            UserAction.ERASER_FIX_RESET -> {
                controller.discarded = true
                // The reference is cleared after deletion, so a later reset finds no photo and
                // skips the delete.
                controller.tempPhoto?.delete()
                controller.tempPhoto = null
                controller.restartPreview(operation)
            }
            UserAction.ERASER_FIX_VALIDATE -> controller.saveCapture(operation)
            else -> {}
        }
    }
}
