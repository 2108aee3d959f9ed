/*
 * Turns store feedback dialog clicks into user actions: neutral and positive both send
 * STORE_FEEDBACK_FINISH, negative sends STORE_FEEDBACK_DECLINE, and any other id sends nothing.
 */
package app.visualization

import android.content.DialogInterface
import app.bootstrap.AppController
import app.dorraren.ControllerOperation
import app.events2.UserAction

internal object StoreFeedbackDialogClickListener : (DialogInterface, Int) -> Unit {
    override fun invoke(interfaces: DialogInterface, buttonId: Int) {
        when (buttonId) {
            // Neutral counts as finishing, not as declining.
            DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE -> {
                (AppController.get() as ControllerOperation).onAction(action = UserAction.STORE_FEEDBACK_FINISH)
            }

            DialogInterface.BUTTON_NEGATIVE -> (AppController.get() as ControllerOperation)
                .onAction(action = UserAction.STORE_FEEDBACK_DECLINE)
        }
    }
}
