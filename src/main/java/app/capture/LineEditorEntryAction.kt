/*
 * Switches to LINE_EDITOR mode only when the current base capture has a photo to display. If there
 * is no capture, nothing happens. If the capture has no photo, a silent NullPointerException is
 * reported and the mode stays as it is.
 */
package app.capture

import app.bootstrap.ServiceLocator
import app.dorraren.ControllerOperation
import app.debug.report.StateLogHelper
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

object LineEditorEntryAction : (ControllerOperation) -> Unit {

    override fun invoke(operation: ControllerOperation) {
        operation.configurationStore.selection.project.environment().currentBaseCapture()?.let {
            when (it.photoToDisplay()) {
                null -> ServiceLocator.current()
                    .report(StateLogHelper.wrapSilentError(NullPointerException("Capture photo is null")).state)
                else -> operation.setMode(Mode3d.LINE_EDITOR)
            }
        }
    }
}
