package app.capture

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType
import io.reactivex.rxjava3.functions.Action

/**
 * The processing of a capture's photo ended: its dialog closes and the configurator shows the
 * result.
 */
class ProcessingDoneAction(private val controller: ControllerOperation) : Action {
    override fun run() {
        controller.dialogQueue.dismiss(DialogType.PROCESSING)
        controller.refresh()
    }
}
