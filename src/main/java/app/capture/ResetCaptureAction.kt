/*
 * Only when no dialog is queued, shows the saving dialog and runs command 7 with no callbacks, so
 * repeated calls while a dialog is up do nothing.
 */
package app.capture

import commands.ActionCommand
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

object ResetCaptureAction : (ControllerOperation) -> Unit {
  override fun invoke(controllerOp: ControllerOperation) {
    val dialogQueue = controllerOp.dialogQueue
    if (!dialogQueue.hasDialogs()) {
      dialogQueue.showDialogWithCallback(DialogType.SAVING, null)
      ActionCommand(7).run {
        onSuccess = null
        onFailure = null
        execute()
      }
    }
  }
}
