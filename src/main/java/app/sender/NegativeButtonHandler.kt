/*
 * Ends the sender process only on the negative button; clicks on the positive, neutral or any
 * other button are ignored.
 */
package app.sender

import android.content.DialogInterface

class NegativeButtonHandler(
    private val controller: SenderControllerImpl,
    private val step: SendMode?
) : (DialogInterface, Int) -> Unit {
  override fun invoke(di: DialogInterface, which: Int) {
    if (which == DialogInterface.BUTTON_NEGATIVE) {
      controller.finishProcess(step)
    }
  }
}
