/*
 * Sends a quote for the controller's items and form result through either the quote requester or
 * the SPI uploader. It stores the response on the form data and then tracks a SEND_QUOTE event.
 * handleQuoteFailure puts the open connector dialog into its error state, ends the process and
 * shows a silent error. The companion functions start these suspend sends with a given
 * continuation.
 */
package app.sender

import app.analytics.EventType as AnalyticsEvent
import app.analytics.eventTracker
import app.api2.SpiQuoteUploader
import app.bootstrap.ServiceLocator
import app.cart.CartProcessManager
import app.debug.report.ErrorReport
import app.dialogs.ProcessState as DialogState
import app.dialogs.ProcessingDialogFragment
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class QuoteSender(@JvmField val controller: SenderControllerImpl) {
  val baseActivity: BaseActivity
    get() = controller.activity!!

  suspend fun sendQuote(formData: CartProcessManager) {
    // A missing form result falls back to a new SenderFormResult, and missing items to an empty
    // list. By contrast, sendQuoteViaSpi throws on null items.
    val form = formData.formResult ?: SenderFormResult()
    val items = controller.items ?: emptyList()
    formData.quoteResponse = ServiceLocator.quoteRequester.requestQuote(form, items)
    // A failing request throws before this line, so no SEND_QUOTE event is tracked for it.
    eventTracker().track(AnalyticsEvent.SEND_QUOTE)
  }

  suspend fun sendQuoteViaSpi(formData: CartProcessManager) {
    formData.quoteResponse =
        SpiQuoteUploader.sendQuote(
            baseActivity, controller.items!!, formData.formResult ?: SenderFormResult())
    eventTracker().track(AnalyticsEvent.SEND_QUOTE)
  }

  fun handleQuoteFailure(step: SendMode?, throwable: Throwable) {
    val dialog =
        baseActivity.supportFragmentManager.findFragmentByTag(SenderDialog.CONNECTOR.tag(controller))
            as ProcessingDialogFragment?
    dialog?.let {
      val message = com.bumptech.glide.c_2.o(baseActivity, R.string.sentence_quote_fail)
      // A resumed dialog is switched to ERROR in place and redrawn on the UI thread. Otherwise it
      // is dismissed with state loss allowed, which avoids a commit after the state has been
      // saved.
      if (it.isResumed) {
        it.state = DialogState.ERROR
        it.resultMessage = message
        it.subtitle = com.bumptech.glide.c_2.p(it, R.string.close)
        it.requireActivity().runOnUiThread { it.refreshState() }
      } else {
        it.dismissAllowingStateLoss()
      }
    }
    controller.finishProcess(step)
    baseActivity.showError(ErrorReport.wrapSilentError(throwable).report)
  }

  companion object {
    /**
     * [sendQuote] of [sender], as its continuation ([ConnectorContinuation]) runs it again: a null
     * [formData] is the one the continuation kept.
     */
    @JvmStatic
    fun sendQuote(sender: QuoteSender, formData: CartProcessManager?, continuation: Continuation<Unit>): Any? {
      // With formData null, the continuation must be a ConnectorContinuation, or the cast throws
      // ClassCastException.
      val data = formData ?: (continuation as ConnectorContinuation).connector
      val send: suspend (CartProcessManager) -> Unit = { sender.sendQuote(it) }
      // Per the startCoroutineUninterceptedOrReturn contract, this returns COROUTINE_SUSPENDED
      // when the send suspends and the send's result otherwise.
      return send.startCoroutineUninterceptedOrReturn(data, continuation)
    }

    /** [sendQuoteViaSpi] of [sender], as its continuation ([NetworkContinuation]) runs it again. */
    @JvmStatic
    fun sendQuoteViaSpi(sender: QuoteSender, formData: CartProcessManager?, continuation: Continuation<Unit>): Any? {
      val data = formData ?: (continuation as NetworkContinuation).connector
      val send: suspend (CartProcessManager) -> Unit = { sender.sendQuoteViaSpi(it) }
      return send.startCoroutineUninterceptedOrReturn(data, continuation)
    }

    /** [handleQuoteFailure] of [sender]. */
    @JvmStatic
    fun handleQuoteFailure(sender: QuoteSender, step: SendMode?, throwable: Throwable) =
        sender.handleQuoteFailure(step, throwable)
  }
}
