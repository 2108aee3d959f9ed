package app.capture

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

/**
 * Leaves the photo screen of [controller]: the white page photo dialog closes with it and the
 * configurator goes back to the mode of the project's capture, as a validation does.
 */
class PhotoExitAction(
    private val controller: BaseController,
) : (ControllerOperation) -> Unit {
    override fun invoke(operation: ControllerOperation) {
        operation.dialogQueue.dismiss(DialogType.WHITE_PAGE_PHOTO)
        operation.configurationStore.selection.project.environment().currentBaseCapture()
            ?.let { operation.setMode(it.associated3dMode()) }
    }
}
