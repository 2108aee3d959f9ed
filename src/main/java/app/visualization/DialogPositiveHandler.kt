package app.visualization

import android.content.DialogInterface
import app.bootstrap.AppController
import app.services.Router
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

/**
 * Handles positive answer in dialogs by popping the back stack until it reports nothing more to pop.
 */
internal object DialogPositiveHandler : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, button: Int) {
        // The product limit's dialog, answered or cancelled, leaves the queue: the next refusal shows it again.
        (AppController.router as Router).dialogQueue.dismiss(DialogType.MAXIMUM_CONFIG_REACHED)
        // Other buttons leave the back stack alone; positive pops until popBack returns false.
        if (button == DialogInterface.BUTTON_POSITIVE) {
            while ((AppController.router as Router).backStack.popBack()) {
                // Keep popping
            }
        }
    }
}
