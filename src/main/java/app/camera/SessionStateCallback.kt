package app.camera

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.util.Log
import com.talrerel.osmose.android.activities.fragments.camera.CameraFragmentV21

/**
 * Starts the repeating preview request once the capture session is configured. [kind] tells
 * which way the session was asked for: 1 from output configurations (API 28 and up), 0 from a
 * surface list; both go on the same way.
 */
class SessionStateCallback(
    private val fragment: CameraFragmentV21,
    val kind: Int,
) : CameraCaptureSession.StateCallback() {

    override fun onConfigured(session: CameraCaptureSession) {
        // The camera was closed meanwhile.
        if (CameraFragmentV21.getCameraDevice(fragment) == null) {
            return
        }
        CameraFragmentV21.setCaptureSession(fragment, session)
        try {
            val builder = CameraFragmentV21.getPreviewRequestBuilder(fragment)!!
            // Auto focus runs continuously while the preview shows.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            session.setRepeatingRequest(builder.build(), null, CameraFragmentV21.getBackgroundHandler(fragment))
        } catch (e: CameraAccessException) {
            Log.e(TAG, "Could not start the camera preview", e)
        }
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
        Log.e(TAG, "Camera capture session configuration failed")
    }

    private companion object {
        const val TAG = "CameraFragmentV21"
    }
}
