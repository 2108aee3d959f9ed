package app.capture

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.UserCapture
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.WhitePageCapture
import java.io.File

/**
 * A sub-controller of the capture (photo) screens, such as the eraser: holds the capture being
 * edited (a copy of the project's current capture), the temporary file its edited photo is written
 * to, and whether that result was discarded; its actions run against the main controller.
 */
open class BaseController : app.controller.BaseController() {

    /** The temporary file of the edited photo; null while none is written. */
    @JvmField
    var file: File? = null

    /** Whether the edited photo was discarded: the capture goes back to its original. */
    @JvmField
    var reset: Boolean = false

    /** The capture being edited, or null. */
    @JvmField
    var capture: BaseCapture? = null

    var tempPhoto: File?
        get() = file
        set(value) {
            file = value
        }

    var discarded: Boolean
        get() = reset
        set(value) {
            reset = value
        }

    var currentCapture: BaseCapture?
        get() = capture
        set(value) {
            capture = value
        }

    /** The capture being edited, if any. */
    val current: BaseCapture?
        get() = capture

    /** The edited photo's file, if one is written, else the photo of the capture being edited. */
    fun photoFile(): File? = file ?: capture?.photoToDisplay()?.let { File(it) }

    /** Drops the capture being edited and its edited photo (the file is deleted). */
    fun resetCapture() {
        capture = null
        file?.delete()
        file = null
        reset = false
    }

    /** The configurator shows the capture again as it now stands. */
    fun restartPreview(operation: ControllerOperation) {
        operation.refresh()
    }

    /**
     * Saves the capture being edited: its edited photo (if any) becomes its photo, the capture
     * goes into the project and the configurator shows it in its own mode.
     */
    fun saveCapture(operation: ControllerOperation) {
        val edited = capture ?: return
        file?.let {
            // The edited photo's file is the next edit's output too: the saved photo gets its own.
            val kept = File(it.parentFile, BaseCapture.captureFileName().replace(".png", ".${it.extension}"))
            it.renameTo(kept)
            edited.setPhoto(kept.absolutePath)
            file = null
        }
        reset = false
        applyTo(operation)
        operation.setMode(edited.associated3dMode())
    }

    /**
     * The capture controller's queue, given the capture being edited here (the eraser works on
     * it).
     */
    fun getCaptureQueue(operation: ControllerOperation): BaseController =
        operation.captureController.captureQueue.also { it.capture = capture }

    /**
     * Puts the capture being edited into the project opened in [operation] (a user capture among its
     * user captures, a white page capture as its white page), and redraws it.
     */
    fun applyTo(operation: ControllerOperation) {
        val environment = operation.configurationStore.selection.project.environment()
        when (val edited = capture) {
            is UserCapture -> environment.userCaptures().merge(listOf(edited))
            is WhitePageCapture -> environment.whitePageCaptures().merge(edited)
            else -> return
        }
        operation.refresh()
    }
}
