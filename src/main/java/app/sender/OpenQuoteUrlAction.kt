/*
 * Passes the quote response's URL and the sender's activity to a check. When that check returns
 * false, it shows a generic IOException error whose report also logs the URL.
 */
package app.sender

import app.debug.report.ErrorReport
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponse
import java.io.IOException

class OpenQuoteUrlAction(
    private val quoteResponse: QuoteResponse,
    private val sender: QuoteSender
) : () -> Unit {
  override fun invoke() {
    val url = quoteResponse.urlToOpen
    if (!wi.n0.H(sender.baseActivity, url)) {
      with(sender) {
        baseActivity.showError(
            ErrorReport.wrapError(
                    IOException(com.bumptech.glide.c_2.o(baseActivity, R.string.error_generic)))
                .apply { logText(url) }
                .report)
      }
    }
  }
}
