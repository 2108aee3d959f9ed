package app.capture

import java.io.File

/**
 * The eraser's state on a capture, kept as a capture controller's: the capture being erased
 * ([capture]), the temporary file the erased capture is written to ([file]) and whether the
 * capture goes back to its original when the eraser closes ([reset]). The configurator screen
 * saves and restores it with the session.
 */
class CaptureSaver : BaseController() {
    /** Whether an erasing of the capture is running. */
    @JvmField
    var running: Boolean = false

    fun setRunning(running: Boolean) {
        this.running = running
    }

    /** The erasing wrote its result to [file]. */
    fun setOutputFile(file: File) {
        this.file = file
    }
}
