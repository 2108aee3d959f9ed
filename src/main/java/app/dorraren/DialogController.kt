package app.dorraren

import app.configurator.actions.DialogQueue
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType
import z5.ActionTask

/**
 * The configurator's dialogs, as its actions open and close them: requests go through the
 * controller's [DialogQueue], which shows each dialog once however often it is asked for.
 */
class DialogController(private val queue: DialogQueue) {
    /** Asks for the dialog [type]. */
    fun open(type: DialogType) = queue.requestDialog(type)

    /** Shows the dialog [type]; [task] runs when it is shown (null: nothing). */
    fun showDialog(type: DialogType, task: ActionTask?) = queue.showDialogWithCallback(type, task)

    /** Closes every dialog shown or asked for. */
    fun hideDialog() {
        for (type in queue.dialogs.toList()) {
            queue.dismiss(type as DialogType)
        }
    }
}
