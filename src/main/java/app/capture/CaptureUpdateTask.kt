package app.capture

import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture

/**
 * Writes the listed changes of a saved capture to the local database (run on the capture store's
 * background executor).
 */
class CaptureUpdateTask(
    private val manager: CaptureUpdateManager,
    private val capture: BaseCapture,
    private val updateTypes: Array<CaptureUpdateType>,
) : Runnable {
    override fun run() {
        manager.updateCapture(capture, *updateTypes)
    }
}
