/*
 * Sends a quote through the connector that connectorType names, generic or SPI, then switches to
 * the main thread to show the result through QuoteSendCoroutine. An unmatched type returns at once
 * and shows nothing. Any throwable, whether from sending or from that display, goes to
 * handleQuoteFailure on the main thread.
 */
package app.sender

import app.cart.CartProcessManager
import app.cart.QuoteFlowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectorSendCoroutine(
    private val connectorType: String,
    private val sender: QuoteSender,
    private val formData: CartProcessManager,
    private val step: SendMode
) {
  suspend fun run() {
    try {
      when (connectorType) {
        QuoteFlowType.GENERIC_CONNECTOR.toString() -> sender.sendQuote(formData)
        QuoteFlowType.SPI_CONNECTOR.toString() -> sender.sendQuoteViaSpi(formData)
        else -> return
      }
      // The result (or the failure of a missing response) is shown in the connector dialog.
      withContext(Dispatchers.Main) {
        QuoteSendCoroutine(sender, formData, step, null).invokeSuspend(Unit)
      }
    } catch (throwable: Throwable) {
      withContext(Dispatchers.Main) { sender.handleQuoteFailure(step, throwable) }
    }
  }
}
