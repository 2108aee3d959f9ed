/*
 * Updates the toolbox's "Screenshot" task and fullscreen state from a render wait state. A new
 * state of IDLE adds the task. Any other state removes it, but only while the screenshot
 * controller still reports IDLE, and then also requests the screenshot dialog.
 */
package app.dorraren

import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

class ScreenshotIndicatorAction(
    private val presenter: ScreenshotController,
    private val newState: RenderWaitState,
) : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        val toolboxPresenter = controller.toolbox
        if (newState == RenderWaitState.IDLE) {
            // The same string is used for removal below, so the two must match.
            toolboxPresenter.activeTasks.add("Screenshot")
            toolboxPresenter.updateFullscreen()
        } else if (ScreenshotController.getState(presenter) == RenderWaitState.IDLE) {
            toolboxPresenter.activeTasks.remove("Screenshot")
            toolboxPresenter.updateFullscreen()
            // The screenshot ended (taken or failed): its "Saving picture" dialog closes.
            controller.dialogQueue.requestDialog(DialogType.SCREENSHOT)
        }
    }
}
