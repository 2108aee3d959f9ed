/*
 * Starts a camera2 capture session whose outputs are a Surface over the holder's preview texture
 * and the fragment's image reader. It sizes the texture to the fragment's preview size and stores
 * a preview request aimed only at that Surface. It then creates the session through
 * SessionConfiguration on API 28 and up, or through the older surface-list call below that. A
 * CameraAccessException becomes a reported error carrying the no-camera message. The preview size,
 * camera device and image reader must already be set on the fragment, since each is read with !!.
 */
package app.camera

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.view.Surface
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import com.talrerel.osmose.android.activities.fragments.camera.CameraFragmentV21
import com.talrerel.osmose.android.seguin.R
import java.util.concurrent.Executors
import app.bootstrap.ServiceLocator
import app.debug.report.StateLogHelper

class CaptureSessionStarter(private val fragment: CameraFragmentV21) : Function1<Any?, Any?> {

    private companion object {
        /**
         * Shared by every instance, so API 28+ session callbacks run one at a time on a single
         * background thread.
         */
        val sessionExecutor = Executors.newSingleThreadExecutor()
    }

    override operator fun invoke(viewHolder: Any?) {
        try {
            val holder = viewHolder as CameraViewHolder

            val texture = holder.textureView().surfaceTexture!!
            val size = CameraFragmentV21.getPreviewSize(fragment)!!
            // Set before the Surface is made, so the camera writes frames at the chosen preview
            // size instead of the texture's default.
            texture.setDefaultBufferSize(size.width, size.height)

            val previewSurface = Surface(texture)
            CameraFragmentV21.setPreviewRequestBuilder(fragment,
                    CameraFragmentV21.getCameraDevice(fragment)!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW))
            CameraFragmentV21.getPreviewRequestBuilder(fragment)!!.addTarget(previewSurface)

            // Used only by the API 28+ branch; the older branch builds its own callback with 0.
            val stateCallback =
                SessionStateCallback(fragment, 1)


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Session built from output configurations for the preview and the image reader
                val device = CameraFragmentV21.getCameraDevice(fragment)!!
                val previewOutput = OutputConfiguration(previewSurface)
                val readerOutput = OutputConfiguration(CameraFragmentV21.getImageReader(fragment)!!.surface)
                device.createCaptureSession(SessionConfiguration(SessionConfiguration.SESSION_REGULAR,
                        listOf(previewOutput, readerOutput),
                        sessionExecutor,
                        stateCallback))
            } else {
                // A null handler makes the session callbacks arrive on the calling thread's
                // Looper.
                CameraFragmentV21.getCameraDevice(fragment)!!.createCaptureSession(
                        listOf(previewSurface, CameraFragmentV21.getImageReader(fragment)!!.surface),
                        SessionStateCallback(fragment, 0),
                        null)
            }
        } catch (e: CameraAccessException) {
            val reporter = ServiceLocator.getAppImplementation()
            val wrapped = StateLogHelper.wrapError(e)
            val event = wrapped.state
            event.message = fragment.getString(R.string.error_no_camera)
            reporter.report(event)
        }
    }
}
