/*
 * Assembles the mail options for a cart send: style, part mode, subject mode, intro and end flags
 * and the form result. It then passes them with the controller's items to the order cache's
 * appendParts and returns what that gives. A null activity or null items throws
 * NullPointerException.
 */
package app.sender

import com.talrerel.osmose.android.seguin.R
import app.cart.CartProcessManager
import app.email.template.MailSubjectMode
import app.email.template.MailPartMode
import app.email.template.MailOptions
import app.bootstrap.ServiceLocator

class MailOptionsProvider(
    private val controller: SenderControllerImpl,
    private val formData: CartProcessManager
) : () -> Any? {
  override fun invoke(): Any? {
    return with(controller) {
      // Each mode call gets the activity, the integer resource holding the setting, a map from
      // resource ids to modes, and CLASSIC as its last argument.
      val subjectMode =
          com.bumptech.glide.e.c0(
              activity!!,
              R.integer.mail_subject_mode_value,
              mapOf(
                  R.integer.mail_subject_mode_product_names to MailSubjectMode.PRODUCT_NAMES,
                  R.integer.mail_subject_mode_classic to MailSubjectMode.CLASSIC),
              MailSubjectMode.CLASSIC)
      val style = mailStyleFor(formData)
      val partMode =
          com.bumptech.glide.e.c0(
              activity!!,
              R.integer.mail_part_mode_value,
              mapOf(
                  R.integer.mail_part_mode_family_only to MailPartMode.PART_FAMILY,
                  R.integer.mail_part_mode_classic to MailPartMode.CLASSIC),
              MailPartMode.CLASSIC)
      MailOptions(style, partMode, subjectMode, FileUriProvider(this@with))
          .apply {
            // Each flag is true only when the text returned for its string resource is non-empty.
            hasIntro = com.bumptech.glide.c_2.q(this@with, R.string.mail_intro).isNotEmpty()
            hasEnd = com.bumptech.glide.c_2.q(this@with, R.string.mail_end).isNotEmpty()
            senderFormResult = formData.formResult
          }
          .let { ServiceLocator.orderCache.appendParts(items!!, it) }
    }
  }
}
