/*
 * Moves the given step straight to the END state of the quote flow.
 */
package app.sender

import app.cart.QuoteFlowType

class EndStateAction(private val sender: QuoteSender, private val step: SendMode) :
    () -> Unit {
  override fun invoke() {
    sender.controller.processStep(step, QuoteFlowType.END)
  }
}
