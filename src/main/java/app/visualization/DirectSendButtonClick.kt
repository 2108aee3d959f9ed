/*
 * Click handler that ignores the clicked view and reports DIRECT_SEND_BUTTON_SECONDARY to the
 * shared router.
 */
package app.visualization

import android.view.View
import app.bootstrap.ServiceLocator
import app.events2.UserAction

internal object DirectSendButtonClick : (View) -> Unit {
    override fun invoke(it: View) {
        ServiceLocator.router.onAction(UserAction.DIRECT_SEND_BUTTON_SECONDARY)
    }
}
