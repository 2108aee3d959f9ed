package app.ui

import android.content.Context

/**
 * Contact helpers of the screens.
 */
object SplashState {
    /**
     * Opens the user's mail app on a new, empty mail to [receiver].
     */
    fun sendMail(context: Context, receiver: String) = MailSender.send(context, body = "", recipient = receiver)
}
