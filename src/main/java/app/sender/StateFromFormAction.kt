/*
 * Moves the given step on to whatever next step the form data reports.
 */
package app.sender

import app.cart.CartProcessManager

class StateFromFormAction(
    private val controller: SenderControllerImpl,
    private val formData: CartProcessManager,
    private val step: SendMode?
) : () -> Unit {
  override fun invoke() {
    controller.processStep(step, formData.nextStep())
  }
}
