package app.visualization

import android.content.DialogInterface
import app.bootstrap.AppController
import app.events.FragmentAction
import app.services.Router

/**
 * Handles negative and positive answers in the save project dialog, or dismissal of the dialog.
 */
internal object ProjectSavingDialogListener : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, button: Int) {
        // The back stack is emptied for every answer, including dismissal, before anything is
        // dispatched.
        while ((AppController.router as Router).backStack.popBack()) {
            // Keep popping
        }
        // Dismissal and any other button dispatch nothing.
        when (button) {
            DialogInterface.BUTTON_NEGATIVE -> (AppController.router as Router).dispatch(
                FragmentAction.PROJECT_SAVING_DENIED
            )
            DialogInterface.BUTTON_POSITIVE -> (AppController.router as Router).dispatch(
                FragmentAction.PROJECT_CREATE
            )
            else -> {
            }
        }
    }
}
