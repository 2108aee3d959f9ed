/*
 * Same guard as the reset action: with no dialog queued it shows the saving dialog and runs
 * command 5 without success or failure callbacks.
 */
package app.capture

import commands.ActionCommand
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

object SaveCaptureAction : (ControllerOperation) -> Unit {
  override fun invoke(controllerOp: ControllerOperation) {
    val dialogQueue = controllerOp.dialogQueue
    if (!dialogQueue.hasDialogs()) {
      dialogQueue.showDialogWithCallback(DialogType.SAVING, null)
      ActionCommand(5).run {
        onSuccess = null
        onFailure = null
        execute()
      }
    }
  }
}
