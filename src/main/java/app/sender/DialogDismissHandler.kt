/*
 * Clears the controller's flags whenever any dialog it is attached to is dismissed.
 */
package app.sender

import android.content.DialogInterface

class DialogDismissHandler(private val controller: SenderControllerImpl) : (DialogInterface) -> Unit {
  override fun invoke(it: DialogInterface) {
    controller.resetFlags()
  }
}
