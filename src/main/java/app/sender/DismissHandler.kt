/*
 * On dialog dismissal, ends the sender process for the given step, which may be null.
 */
package app.sender

import android.content.DialogInterface

class DismissHandler(private val controller: SenderControllerImpl, private val step: SendMode?) : (DialogInterface) -> Unit {
  override fun invoke(it: DialogInterface) {
    controller.finishProcess(step)
  }
}
