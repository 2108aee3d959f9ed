/*
 * Starts a capture only when no dialog is queued and none is pending, then refreshes the capture
 * UI of the fragments.
 */
package app.capture

import androidx.core.view.inputmethod.b_2
import commands.ActionCommand
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

/**
 * Decides whether or not to fire a capture action
 */
internal class TriggerCaptureAction(private val controller: CaptureController) :
    (ControllerOperation) -> Unit {
  override fun invoke(controllerOp: ControllerOperation) {
    val dialogQueue = controllerOp.dialogQueue
    if (!dialogQueue.hasDialogs()) {
      if (controller.state == CaptureState.NO_CURRENT_CAPTURE) {
        // Set before the command runs, so that CaptureController.onCaptureResult accepts the
        // result instead of reporting it as unexpected.
        controller.state = CaptureState.WAITING_FOR_RESULT
        dialogQueue.showDialogWithCallback(DialogType.CAPTURE, null)
        val onResult = b_2(2, controllerOp)
        ActionCommand(0).run {
          onSuccess = null
          onFailure = onResult
          execute()
        }
      }
      // Also runs when a capture is already pending, which keeps the capture UI hidden because the
      // state is not NO_CURRENT_CAPTURE.
      controller.postFragmentUpdate()
    }
  }
}
