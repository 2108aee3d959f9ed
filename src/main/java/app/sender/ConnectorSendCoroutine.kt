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
      // An unrecognised connector type returns without refreshing, reporting or switching to the
      // main thread.
      when (connectorType) {
        QuoteFlowType.GENERIC_CONNECTOR.toString() -> sender.sendQuote(formData)
        QuoteFlowType.SPI_CONNECTOR.toString() -> sender.sendQuoteViaSpi(formData)
        else -> return
      }
      // The URL action is attached only when the send left a response.
      withContext(Dispatchers.Main) {
        val response = formData.quoteResponse
        CartRefreshAction(sender, step, response?.let { OpenQuoteUrlAction(it, sender) }).invoke()
      }
    } catch (throwable: Throwable) {
      withContext(Dispatchers.Main) { sender.handleQuoteFailure(step, throwable) }
    }
  }
}
