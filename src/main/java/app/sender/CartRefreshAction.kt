/*
 * Moves the given step on to its state's next step, then runs the optional onComplete callback.
 */
package app.sender

class CartRefreshAction(
    private val sender: QuoteSender,
    private val step: SendMode?,
    private val onComplete: (() -> Unit)?
) : () -> Unit {
  override fun invoke() {
    val controller = sender.controller
    controller.processStep(step, controller.getState(step).nextStep())
    onComplete?.invoke()
  }
}
