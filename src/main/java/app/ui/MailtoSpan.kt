package app.ui

import android.text.style.ClickableSpan
import android.view.View

/**
 * A mail address in a text: a click opens a new mail to it.
 */
class MailtoSpan(private val address: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        MailSender.send(widget.context, body = "", recipient = address)
    }
}
