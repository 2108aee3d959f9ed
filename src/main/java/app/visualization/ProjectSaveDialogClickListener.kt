/*
 * Drains the app's task queue on any button, then sends PROJECT_SAVING_DENIED for the negative
 * button and PROJECT_SAVE_AND_CLOSE for the positive one. The neutral button only drains the
 * queue.
 */
package app.visualization

import android.content.DialogInterface
import app.bootstrap.AppController
import app.dorraren.ControllerOperation
import app.events2.UserAction

internal object ProjectSaveDialogClickListener : (DialogInterface, Int) -> Unit {
    override fun invoke(interfaces: DialogInterface, buttonId: Int) {
        // Keep processing until the queue reports nothing more to run.
        while ((AppController.get() as ControllerOperation).taskQueue.processNext()) {
        }
        // Because the queue is drained first, queued tasks run before the deny or save action is
        // handled.
        when (buttonId) {
            DialogInterface.BUTTON_NEGATIVE -> (AppController.get() as ControllerOperation)
                .onAction(action = UserAction.PROJECT_SAVING_DENIED)

            DialogInterface.BUTTON_POSITIVE -> (AppController.get() as ControllerOperation)
                .onAction(action = UserAction.PROJECT_SAVE_AND_CLOSE)
        }
    }
}
