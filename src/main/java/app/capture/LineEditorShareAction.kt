/*
 * Only in LINE_EDITOR mode, and only when the current base capture has a photo path, sends a
 * ShareRequest with the photo's absolute path and the capture's lines. The callback and listener
 * are set to null. In every other case it does nothing.
 */
package app.capture

import app.dorraren.ControllerOperation
import app.lineeditor.ShareRequest
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import java.io.File

object LineEditorShareAction : (ControllerOperation) -> Unit {

    override fun invoke(operation: ControllerOperation) {
        val state = operation.configurationStore
        if (state.mode == Mode3d.LINE_EDITOR) {
            val capture = state.selection.project.environment().currentBaseCapture()
            val path = capture?.photoToDisplay()
            val file: File? = if (capture != null && path != null) {
                File(path)
            } else {
                null
            }
            file?.let {
                val absolutePath = it.absolutePath
                // The !! here cannot fail, because file is only non-null when capture was
                // non-null.
                val captureLines = capture!!.lines()
                ShareRequest(1).apply {
                    photoPath = absolutePath
                    lines = captureLines
                    callback = null
                    listener = null
                }.execute()
            }
        }
    }
}
