package events

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

/**
 * Closes the configurator's dialog [type] (the loading dialogs, once the AR session failed and its
 * error shows instead).
 */
class DialogTypeEvent(private val type: DialogType) : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        controller.dialogQueue.dismiss(type)
    }
}
