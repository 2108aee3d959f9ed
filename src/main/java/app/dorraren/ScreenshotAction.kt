package app.dorraren

import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

class ScreenshotAction : (ChooserPresenter) -> Unit {
    companion object {
        /** The one action (it keeps no state). */
        @JvmField
        val instance = ScreenshotAction()
    }

    override fun invoke(controller: ChooserPresenter) {
        // A null callback means nothing is notified when the screenshot dialog closes.
        controller.dialogQueue.showDialogWithCallback(DialogType.SCREENSHOT, null)
    }
}
