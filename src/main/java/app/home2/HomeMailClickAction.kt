/*
 * Click handler that opens a mail to the stored address, using the clicked view's context.
 */
package app.home2

import android.view.View
import app.ui.SplashState

internal class HomeMailClickAction(
    private val mail: String
) : (View) -> Unit {
    override fun invoke(
        view: View
    ) {
        SplashState.sendMail(
            view.context,
            receiver = mail
        )
    }
}
