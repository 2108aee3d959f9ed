/*
 * When the mail activity can't be found, ends the sender process for the step first. It then shows
 * the wrapped error, with the report's message replaced by the mail-unavailable sentence.
 */
package app.sender

import android.content.ActivityNotFoundException
import app.debug.report.ErrorReport
import com.talrerel.osmose.android.seguin.R

class MailUnavailableHandler(
    private val controller: SenderControllerImpl,
    private val step: SendMode
) : (ActivityNotFoundException) -> Unit {
  override fun invoke(throwable: ActivityNotFoundException) {
    controller.apply {
      finishProcess(step)
      activity!!.showError(
          ErrorReport.wrapError(throwable)
              .report
              .apply {
                message = com.bumptech.glide.c_2.q(controller, R.string.sentence_mail_unavailable)
              })
    }
  }
}
