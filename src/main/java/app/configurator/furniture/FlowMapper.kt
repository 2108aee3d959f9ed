/*
 * Converts values from one flow into what another receiver expects; kind picks the conversion and
 * target is the receiver. Kinds 0 to 4 cast the value to a known type, build a new object from it
 * and emit that to target as a flow collector. Any other kind adds the raw value to target as a
 * mutable collection. Kind is never checked against the actual types, so the caller must pair kind
 * with a matching value and target.
 */
package app.configurator.furniture

import app.capture.CaptureSource
import app.capturemapping.CaptureAdapter
import app.bootstrap.AppController
import app.data.DataLayer
import app.drawing.DrawingResults
import app.drawingdata.DrawingData
import app.drawingstate.DrawingAction
import app.editor.EditorAction
import app.editor.EditorData
import app.editor.MaskDrawing
import app.storage.StoragePaths
import app.core.CoreUtils
import com.talrerel.osmose.core.model.enums.application.DirectoryType
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.UserCapture
import com.talrerel.osmose.core.model.objects.server.Furniture
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map a flow to another one, of various types.
 */
class FlowMapper(
    private val kind: Int,
    private val target: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val furniture = value as Furniture
                // The configuration is found by the furniture's id and its project is loaded from
                // file before the emit, so downstream receives it already loaded.
                val configuration = DataLayer.configurationsData.findConfiguration(furniture.id(), null)
                CoreUtils.loadProjectFromFile(configuration)
                (target as FlowCollector<Configuration>).emit(configuration)
            }
            1 -> {
                val capture = value as DrawingResults
                // AppController.instance must be set or the !! throws; the mask is saved as a
                // pixmap in the user capture mask directory under a fresh capture file name, and
                // only that file's absolute path travels on.
                val path = AppController.instance!!
                    .savePixmap(
                        capture.maskAsPixmap,
                        StoragePaths.directory(DirectoryType.USER_CAPTURE_MASK),
                        BaseCapture.captureFileName(),
                        false,
                    ).absolutePath
                (target as FlowCollector<MaskDrawing>).emit(MaskDrawing(path, capture.description))
            }
            2 -> {
                // Each drawing action maps to the editor action of the same name, keeping array
                // order; for example [UNDO, VALIDATE] becomes [UNDO, VALIDATE].
                val operations = value as Array<DrawingAction>
                (target as FlowCollector<List<EditorAction>>).emit(
                    operations.map { operation ->
                        when (operation) {
                            DrawingAction.CLEAR_ALL -> EditorAction.CLEAR_ALL
                            DrawingAction.UNDO -> EditorAction.UNDO
                            DrawingAction.REDO -> EditorAction.REDO
                            DrawingAction.VALIDATE -> EditorAction.VALIDATE
                        }
                    },
                )
            }
            3 -> {
                val outcome = value as DrawingData
                (target as FlowCollector<EditorData>).emit(EditorData(outcome.value))
            }
            4 -> {
                val selection = value as CaptureSource
                (target as FlowCollector<UserCapture>).emit(UserCapture.from(CaptureAdapter(selection)))
            }
            // Any other kind collects the values into the target collection
            else -> (target as MutableCollection<Any?>).add(value)
        }
    }
}
