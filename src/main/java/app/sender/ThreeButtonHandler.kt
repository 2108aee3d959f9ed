/*
 * Neutral prints the cart and positive sends mail for the step; each then advances the step to its
 * state's next step. Any other button only ends the process.
 */
package app.sender

import android.content.DialogInterface

class ThreeButtonHandler(private val controller: SenderControllerImpl, private val step: SendMode?) : (DialogInterface, Int) -> Unit {
  override fun invoke(di: DialogInterface, which: Int) {
    with(controller) {
      when (which) {
        DialogInterface.BUTTON_NEUTRAL -> {
          printCartFor(step)
        }
        DialogInterface.BUTTON_POSITIVE -> {
          sendMailFor(step)
        }
        else -> {
          finishProcess(step)
          return
        }
      }

      processStep(step, getState(step).nextStep())
    }
  }
}
