/*
 * On any click, sends UserAction.DIRECT_SEND_BUTTON_MAIN to the router; the router must be a
 * ControllerOperation or the cast throws.
 */
package app.visualization

import android.view.View
import app.bootstrap.ServiceLocator
import app.events2.UserAction
import app.dorraren.ControllerOperation

object DirectSendClickAction : (View) -> Unit {
    override fun invoke(v: View) {
        (ServiceLocator.router as ControllerOperation)
            .onAction(
                UserAction.DIRECT_SEND_BUTTON_MAIN,
            )
    }
}
