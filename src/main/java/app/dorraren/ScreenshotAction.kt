package app.dorraren

import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

class ScreenshotAction : (ChooserPresenter) -> Unit {
    companion object {
        /** The one action (it keeps no state). */
        @JvmField
        val instance = ScreenshotAction()
    }

    override fun invoke(controller: ChooserPresenter) {
        // The configurator follows the 3D view's screenshot system for this screenshot: when the
        // view is ready for it, and the image it renders.
        (controller as ControllerOperation).subscriptions.also {
            it.replace(ScreenshotStatusSupplier::class.java, ScreenshotStatusSupplier(controller))
            it.replace(ScreenshotSubscription::class.java, ScreenshotSubscription(controller))
        }
        // A null callback means nothing is notified when the screenshot dialog closes.
        controller.dialogQueue.showDialogWithCallback(DialogType.SCREENSHOT, null)
    }
}
