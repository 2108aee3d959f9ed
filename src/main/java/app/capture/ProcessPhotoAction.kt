/*
 * Starts processing of the controller's photo file and does nothing when there is none. The output
 * path is derived from the current capture's original photo. It falls back to the file's own path
 * when there is no current capture or that capture has no original photo. The processing dialog is
 * shown first, then the task is handed to the registry under NATIVE_PROCESSING.
 */
package app.capture

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType
import app.configsync.DisposableRegistry
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture

class ProcessPhotoAction(
    private val instance: BaseController,
) : (ControllerOperation) -> Unit {

    override fun invoke(operation: ControllerOperation) {
        instance.photoFile()?.let {
            val filePath = it.absolutePath
            val originalPhoto = instance.currentCapture?.originalPhoto ?: filePath
            val outputPath = BaseCapture.temporaryCapturePath(originalPhoto)
            operation.dialogController.showDialog(DialogType.PROCESSING, null)
            (operation.subscriptions as DisposableRegistry).replace(ProcessingKind.NATIVE_PROCESSING, ProcessCaptureTask(instance, filePath, outputPath, operation))
        }
    }
}
