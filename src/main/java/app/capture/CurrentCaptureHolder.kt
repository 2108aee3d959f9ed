package app.capture

import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture

/** Holds the capture that a capture screen shows. */
interface CurrentCaptureHolder {
    val currentCapture: BaseCapture?
}
