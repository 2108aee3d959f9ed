/*
 * Runs the camera preview and still photos through the camera2 API for the shared camera fragment.
 * setUpCamera picks the back camera, makes a JPEG ImageReader and chooses the preview size. It
 * then hands the photo size and lens data to the base class and opens the device. deviceCallback
 * stores the opened device under the fragment's lock and posts the session start to the main
 * thread. takePhoto records pendingPhoto and sends one capture; savePhoto writes the image on the
 * background thread, then posts onPhotoSaved to the main thread. releaseCamera undoes all of this,
 * and the cameraReleased flag stops a late onOpened from keeping a device.
 */
package com.talrerel.osmose.android.activities.fragments.camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import app.camera.CaptureSessionStarter
import app.camera.OpeningMode
import app.camera.PreviewSizeChooser
import app.camera.TextureAspectUpdater
import app.camera.TextureTransformer
import app.geometry.FloatPair
import app.geometry.IntSize
import java.io.File
import java.util.Collections

/**
 * The camera preview and photo on the camera2 API: the first back camera, its largest JPEG size
 * for photos and the preview size that best fits the view at that photo's ratio.
 */
class CameraFragmentV21 : _CameraFragmentBase() {

    /**
     * Set in onOpened under the fragment's lock and cleared by releaseCamera, onDisconnected and
     * onError; takePhoto throws while it is null.
     */
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    private var imageReader: ImageReader? = null
    private var previewSize: Size? = null
    /**
     * In degrees, 0 when the characteristic is missing; used both to swap the preview sides and to
     * set the JPEG orientation.
     */
    private var sensorOrientation = 0
    /**
     * Created by startBackgroundThread and nulled with its handler by stopBackgroundThread; the
     * handler carries the device callbacks, the image listener and the capture.
     */
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    /** Where the photo being taken goes, until its image arrives. */
    @Volatile
    private var pendingPhoto: File? = null

    /** Whether the camera was released since it was last asked to open. */
    private var cameraReleased = false

    private val deviceCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            synchronized(this@CameraFragmentV21) {
                // releaseCamera ran while the open was pending, so the new device is closed at
                // once instead of being kept.
                if (cameraReleased) {
                    camera.close()
                    return
                }
                cameraDevice = camera
            }
            // The session needs the preview texture, which is read on the main thread.
            mainHandler.post { runOnViewReady { CaptureSessionStarter(this@CameraFragmentV21).invoke(it) } }
        }

        // Closed and forgotten without taking the lock that onOpened and releaseCamera use.
        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
            cameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            cameraDevice = null
        }
    }

    override fun setUpCamera(width: Int, height: Int) {
        val manager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // When no camera faces back, this throws an IllegalStateException, which the base class's
        // openCamera catches as a RuntimeException and reports.
        val cameraId = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        } ?: throw IllegalStateException("Could not find back camera !")
        val characteristics = manager.getCameraCharacteristics(cameraId)
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?: throw IllegalStateException("No stream configuration for camera $cameraId")

        // Photos are taken at the largest JPEG size.
        val largest = Collections.max(map.getOutputSizes(ImageFormat.JPEG).asList(), OpeningMode())
        // Must run before the reader's listener and openCamera read backgroundHandler, or they
        // would be given null.
        startBackgroundThread()
        // Holds at most two images at once; each is closed by savePhoto after its bytes are
        // copied.
        imageReader = ImageReader.newInstance(largest.width, largest.height, ImageFormat.JPEG, 2).apply {
            setOnImageAvailableListener({ reader -> savePhoto(reader) }, backgroundHandler)
        }

        // The preview is chosen in the sensor's orientation: when it is turned by a quarter
        // against the display, the view's sides are swapped.
        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val displayDegrees = rotationDegrees(displayRotation())
        // Sensor at 90 with the display at ROTATION_0 gives (90 − 0 + 360) % 180 = 90, so the
        // sides swap; sensor 90 with display 90 gives 360 % 180 = 0, so they don't.
        val swapped = (sensorOrientation - displayDegrees + 360) % 180 != 0
        val windowBounds = windowSize()
        val rotatedWidth = if (swapped) height else width
        val rotatedHeight = if (swapped) width else height
        // Example: a 1080x2340 window, swapped, gives maxWidth = min(2340, 1920) = 1920 and
        // maxHeight = min(1080, 1080) = 1080.
        val maxWidth = minOf(if (swapped) windowBounds.height else windowBounds.width, MAX_PREVIEW_WIDTH)
        val maxHeight = minOf(if (swapped) windowBounds.width else windowBounds.height, MAX_PREVIEW_HEIGHT)
        previewSize = PreviewSizeChooser.chooseOptimalSize(
            map.getOutputSizes(SurfaceTexture::class.java),
            rotatedWidth, rotatedHeight, maxWidth, maxHeight, largest
        )
        // Both updates read previewSize, so they are queued only after it is set.
        runOnViewReady { TextureAspectUpdater(this).invoke(it) }
        runOnViewReady { TextureTransformer(this, width, height).invoke(it) }

        // The camera's intrinsics, for the photo's projection: one focal length for both axes.
        val focalLength = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.firstOrNull() ?: 0f
        val physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
        onCameraConfigured(
            IntSize(largest.width, largest.height),
            FloatPair(focalLength, focalLength),
            FloatPair(physicalSize?.width ?: 0f, physicalSize?.height ?: 0f)
        )
        // Reset just before opening, so that the onOpened answering this call keeps its device.
        synchronized(this) { cameraReleased = false }
        manager.openCamera(cameraId, deviceCallback, backgroundHandler)
    }

    /**
     * Takes a still photo into destinationFile; it is written on the background thread.
     */
    override fun takePhoto(destinationFile: File) {
        // captureSession and imageReader are also required below, so calling this before the
        // session has started throws.
        val device = cameraDevice ?: throw IllegalStateException("The camera is not open")
        val reader = imageReader!!
        // Set before the capture so the background listener finds it; @Volatile makes the write
        // seen across threads.
        pendingPhoto = destinationFile
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
            addTarget(reader.surface)
            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            set(CaptureRequest.JPEG_ORIENTATION, (sensorOrientation - rotationDegrees(displayRotation()) + 360) % 360)
        }
        // No capture callback: the result comes back only through the ImageReader's listener.
        captureSession!!.capture(request.build(), null, backgroundHandler)
    }

    /**
     * The session is closed before the device, and the background thread is stopped last, after
     * the reader is closed.
     */
    override fun releaseCamera() {
        captureSession?.close()
        captureSession = null
        // Set together with the device close under the lock, so an onOpened running on the
        // background thread sees the flag.
        synchronized(this) {
            cameraReleased = true
            cameraDevice?.close()
            cameraDevice = null
        }
        imageReader?.close()
        imageReader = null
        stopBackgroundThread()
    }

    override fun onSizeChanged(pWidth: Int, pHeight: Int) {
        runOnViewReady { TextureTransformer(this, pWidth, pHeight).invoke(it) }
    }

    /**
     * The preview transform is worked out again from the display's rotation, which
     * TextureTransformer reads itself.
     */
    override fun rotatePreview(rotation: Int) {
        runOnViewReady {
            TextureTransformer(this, it.textureView().width, it.textureView().height).invoke(it)
        }
    }

    private fun savePhoto(reader: ImageReader) {
        // use closes the image even when no photo is pending; in that case its bytes are dropped.
        val image = reader.acquireNextImage() ?: return
        val bytes = image.use {
            val buffer = it.planes[0].buffer
            ByteArray(buffer.remaining()).also { data -> buffer.get(data) }
        }
        val file = pendingPhoto ?: return
        pendingPhoto = null
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        // onPhotoSaved runs on the main thread.
        mainHandler.post { onPhotoSaved(file) }
    }

    private fun startBackgroundThread() {
        if (backgroundThread == null) {
            backgroundThread = HandlerThread("CameraBackground").also {
                it.start()
                backgroundHandler = Handler(it.looper)
            }
        }
    }

    private fun stopBackgroundThread() {
        // quitSafely lets messages already due finish before the looper stops.
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
    }

    @Suppress("DEPRECATION")
    private fun displayRotation(): Int {
        val activity = requireActivity()
        // API 30 and later read the activity's display; a null display counts as ROTATION_0.
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) activity.display else activity.windowManager.defaultDisplay
        return display?.rotation ?: Surface.ROTATION_0
    }

    @Suppress("DEPRECATION")
    private fun windowSize(): Size {
        val activity = requireActivity()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = activity.windowManager.currentWindowMetrics.bounds
            Size(bounds.width(), bounds.height())
        } else {
            val point = android.graphics.Point()
            activity.windowManager.defaultDisplay.getSize(point)
            Size(point.x, point.y)
        }
    }

    companion object {
        /** The largest preview that camera2 guarantees. */
        private const val MAX_PREVIEW_WIDTH = 1920
        private const val MAX_PREVIEW_HEIGHT = 1080

        /**
         * Maps a Surface.ROTATION_* value to degrees; any other value gives 0.
         */
        private fun rotationDegrees(rotation: Int) = when (rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        /**
         * These static accessors read and write the private camera state directly, with no
         * locking, for callers outside the class.
         */
        @JvmStatic
        fun getPreviewSize(fragment: CameraFragmentV21): Size? = fragment.previewSize

        @JvmStatic
        fun getCameraDevice(fragment: CameraFragmentV21): CameraDevice? = fragment.cameraDevice

        @JvmStatic
        fun getImageReader(fragment: CameraFragmentV21): ImageReader? = fragment.imageReader

        @JvmStatic
        fun getPreviewRequestBuilder(fragment: CameraFragmentV21): CaptureRequest.Builder? = fragment.previewRequestBuilder

        @JvmStatic
        fun setPreviewRequestBuilder(fragment: CameraFragmentV21, builder: CaptureRequest.Builder?) {
            fragment.previewRequestBuilder = builder
        }

        @JvmStatic
        fun setCaptureSession(fragment: CameraFragmentV21, session: CameraCaptureSession?) {
            fragment.captureSession = session
        }

        @JvmStatic
        fun getBackgroundHandler(fragment: CameraFragmentV21): Handler? = fragment.backgroundHandler
    }
}
