package com.talrerel.osmose.android.activities.fragments.camera

import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import app.bootstrap.ServiceLocator
import app.camera.CameraViewHolder
import app.camera.SurfaceListenerSetter
import app.debug.report.StateLogHelper
import app.geometry.FloatPair
import app.geometry.IntSize
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R
import java.io.File

/**
 * The camera preview shared by the camera fragments: it opens the camera once the preview
 * texture is available (while resumed) and releases it on pause. A subclass does the work for
 * its camera API.
 */
abstract class _CameraFragmentBase : BaseFragment<CameraViewHolder>() {

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            onSizeChanged(width, height)
        }

        // true: the texture is released with the view.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    /** Whether setUpCamera succeeded and releaseCamera has not run since. */
    private var cameraOpen = false

    /** The photo size chosen by the last setup, null before one. */
    var photoSize: IntSize? = null
        private set

    /** The focal lengths (horizontal, vertical) of the camera, in millimetres. */
    var focalLengths: FloatPair? = null
        private set

    /** The sensor size (width, height) of the camera, in millimetres. */
    var sensorSize: FloatPair? = null
        private set

    /** The last photo written by takePhoto, null before one. */
    var photoFile: File? = null
        private set

    /**
     * Takes a photo into destinationFile; onPhotoSaved is called once it is written.
     */
    abstract fun takePhoto(destinationFile: File)

    /**
     * Opens the camera and starts its preview on the texture, of the given view size.
     */
    abstract fun setUpCamera(width: Int, height: Int)

    abstract fun releaseCamera()

    abstract fun onSizeChanged(pWidth: Int, pHeight: Int)

    /**
     * Turns the preview to the display rotation (a Surface.ROTATION_* value).
     */
    abstract fun rotatePreview(rotation: Int)

    override fun createViewContent(root: View) = CameraViewHolder(root)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateView(inflater, container, savedInstanceState, R.layout.fragment_camera)

    override fun onResume() {
        super.onResume()
        runOnViewReady { SurfaceListenerSetter(this).invoke(it) }
    }

    override fun onPause() {
        if (cameraOpen) {
            cameraOpen = false
            releaseCamera()
        }
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (cameraOpen) {
            @Suppress("DEPRECATION")
            rotatePreview(requireActivity().windowManager.defaultDisplay.rotation)
        }
    }

    /**
     * Keeps what the camera setup found, for the photo's projection.
     */
    fun onCameraConfigured(photoSize: IntSize, focalLengths: FloatPair, sensorSize: FloatPair) {
        this.photoSize = photoSize
        this.focalLengths = focalLengths
        this.sensorSize = sensorSize
    }

    /**
     * The preview could not be put on the texture: the camera is released and the failure is
     * reported with the no-camera message. The setup's values are not kept.
     */
    fun handlePreviewFailure(photoSize: IntSize, focalLengths: FloatPair, sensorSize: FloatPair) {
        reportNoCamera(IllegalStateException("Camera preview failed for a ${photoSize.width}x${photoSize.height} photo"))
        if (cameraOpen) {
            cameraOpen = false
            releaseCamera()
        }
    }

    /**
     * Called once a photo taken by takePhoto is written to file: the capture controller takes it.
     */
    fun onPhotoSaved(file: File) {
        photoFile = file
        app.dorraren.ControllerOperation.getInstance().captureController.onPhotoSaved(file)
    }

    private fun openCamera(width: Int, height: Int) {
        try {
            setUpCamera(width, height)
            cameraOpen = true
        } catch (e: RuntimeException) {
            // No back camera, or the camera service refused it.
            reportNoCamera(e)
        }
    }

    private fun reportNoCamera(e: Throwable) {
        val report = StateLogHelper.wrapError(e).state
        report.message = getString(R.string.error_no_camera)
        ServiceLocator.getAppImplementation().report(report)
    }

    companion object {
        @JvmStatic
        fun onTextureAvailable(fragment: _CameraFragmentBase, width: Int, height: Int) {
            fragment.openCamera(width, height)
        }

        @JvmStatic
        fun getSurfaceTextureListener(fragment: _CameraFragmentBase): TextureView.SurfaceTextureListener =
            fragment.surfaceTextureListener
    }
}
