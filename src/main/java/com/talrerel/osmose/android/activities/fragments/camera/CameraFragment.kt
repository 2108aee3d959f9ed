/*
 * Opens the first back-facing camera through the legacy android.hardware.Camera API, then chooses
 * its picture and preview sizes, focus and antibanding modes, and the display orientation before
 * starting the preview. The setUp pass also estimates sensor width and height from the view angles
 * and focal length, and hands the results both to a posted PreviewTextureUpdater and to
 * onCameraConfigured. The camera and cameraInfo fields are shared state filled by setUpCamera.
 * takePhoto, applyRotation and releaseCamera dereference them with !!, so they need a successful
 * setUpCamera first, while rotatePreview checks for null.
 */
package com.talrerel.osmose.android.activities.fragments.camera

import android.graphics.Point
import android.hardware.Camera
import android.os.Build
import app.camera.PictureCallback
import app.camera.PictureSizeInfo
import app.camera.PreviewSizeInfo
import app.camera.PreviewTextureUpdater
import app.geometry.FloatPair
import app.geometry.IntSize
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.tan

class CameraFragment : _CameraFragmentBase() {

    /**
     * Holds the info of the chosen back camera; applyRotation reads its sensor orientation.
     */
    private var cameraInfo: Camera.CameraInfo? = null

    private var camera: Camera? = null

    companion object {
        /**
         * Reads the private camera field of the given fragment, which stays null until setUpCamera
         * opens a camera.
         */
        internal fun getCamera(fragment: CameraFragment) = fragment.camera
    }

    /**
     * Last orientation passed to setDisplayOrientation, kept in the range 0 to 359.
     */
    private var displayOrientation = 0


    /**
     * Asks only for the JPEG callback, which is built around this fragment and the target file;
     * throws if no camera is open.
     */
    override fun takePhoto(destinationFile: File) {
        camera!!.takePicture(
            /* shutter= */ null, /* raw= */ null,
            /* jpeg= */
            PictureCallback(this, destinationFile)
        )
    }

    override fun setUpCamera(width: Int, height: Int) {
        val cameraCount = Camera.getNumberOfCameras()
        // Cleared first so that a search that finds nothing leaves both fields null and the check
        // after the loop throws.
        camera = null
        cameraInfo = null
        // A single CameraInfo is refilled for each id, and the loop breaks on a match so the
        // stored object is not overwritten afterwards.
        val cameraInfo = Camera.CameraInfo()
        for (id in 0 until cameraCount) {
            Camera.getCameraInfo(id, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera = Camera.open(id)
                this.cameraInfo = cameraInfo
                break
            }
        }

        // Also throws when the device reports zero cameras, because the loop then never runs.
        camera ?: throw IllegalStateException("Could not find back camera !")

        val activity = requireActivity()
        val windowSize = Point()
        val windowManager = activity.windowManager
        // API 30 and later read the window bounds; older versions use the display size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            windowSize.x = bounds.width()
            windowSize.y = bounds.height()
        } else {
            activity.windowManager.defaultDisplay.getSize(windowSize)
        }


        val screenSize = PictureSizeInfo(windowSize.x, windowSize.y)
        var bestPhotoSize = PictureSizeInfo(camera!!.parameters.pictureSize)
        var biggestPhotoSize = PictureSizeInfo(camera!!.parameters.pictureSize)
        for (rawPictureSize in camera!!.parameters.supportedPictureSizes) {
            val pictureSize = PictureSizeInfo(rawPictureSize)
            // A size counts as large when either side is at least 1080, so 1280x720 qualifies and
            // 1024x768 does not.
            val large = pictureSize.width >= 1080 || pictureSize.height >= 1080
            // The ratio closest to the screen ratio wins, and an exact tie in ratio distance goes
            // to the larger surface.
            if (large &&
                (abs(pictureSize.ratio - screenSize.ratio) < abs(bestPhotoSize.ratio - screenSize.ratio) ||
                    abs(pictureSize.ratio - screenSize.ratio).compareTo(abs(bestPhotoSize.ratio - screenSize.ratio)) == 0 && pictureSize.surface > bestPhotoSize.surface)
            ) {
                bestPhotoSize = pictureSize
            }
            // Tracks the largest surface among all supported sizes, whatever their ratio or size.
            if (pictureSize.surface > biggestPhotoSize.surface) {
                biggestPhotoSize = pictureSize
            }
        }
        val biggestPhotoSizeIntSize = IntSize(biggestPhotoSize.width, biggestPhotoSize.height)

        // Preview candidates must also be large; the ratio closest to the biggest photo size wins,
        // and ties go to the surface nearest that size.
        val bestPreviewSize = PreviewSizeInfo(biggestPhotoSize)
        var idealPreviewSize = PreviewSizeInfo(camera!!.parameters.previewSize)
        for (rawPreviewSize in camera!!.parameters.supportedPreviewSizes) {
            val previewSize = PreviewSizeInfo(rawPreviewSize)
            val large = previewSize.width >= 1080 || previewSize.height >= 1080
            if (large &&
                (
                    abs(previewSize.ratio - bestPreviewSize.ratio) < abs(idealPreviewSize.ratio - bestPreviewSize.ratio) ||
                        abs(previewSize.ratio - bestPreviewSize.ratio).compareTo(abs(idealPreviewSize.ratio - bestPreviewSize.ratio)) == 0 &&
                        abs(previewSize.surface - bestPreviewSize.surface).toFloat() < abs(idealPreviewSize.surface - bestPreviewSize.surface)
                    )
            ) {
                idealPreviewSize = previewSize
            }
        }

        var swappedDimensions = false
        val cameraParameters = camera!!.parameters
        // The capture size is the largest-surface size found above.
        cameraParameters.setPictureSize(biggestPhotoSize.width, biggestPhotoSize.height)
        val focalLengths = FloatPair(0f, 0f)
        val sensorSize = FloatPair(0f, 0f)
        // Falls back to ROTATION_0 when no display is available.
        val rotation = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().display
        } else {
            requireActivity().run { windowManager.defaultDisplay }
        })?.rotation ?: android.view.Surface.ROTATION_0

        if (rotation == android.view.Surface.ROTATION_0) {
            cameraParameters.setPreviewSize(idealPreviewSize.width, idealPreviewSize.height)
        }
        if (rotation == android.view.Surface.ROTATION_90) {
            cameraParameters.setPreviewSize(idealPreviewSize.width, idealPreviewSize.height)
            swappedDimensions = false
        }
        if (rotation == android.view.Surface.ROTATION_180) {
            cameraParameters.setPreviewSize(idealPreviewSize.width, idealPreviewSize.height)
        }
        if (rotation == android.view.Surface.ROTATION_270) {
            cameraParameters.setPreviewSize(idealPreviewSize.width, idealPreviewSize.height)
            swappedDimensions = false
        }
        val supportedFocusModes = cameraParameters.supportedFocusModes
        // Preference order is continuous picture, then auto, then infinity; otherwise the current
        // mode is kept.
        @Suppress("RedundantSuppression")
        cameraParameters.focusMode =
            if (supportedFocusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            } else if (supportedFocusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO)) {
                android.hardware.Camera.Parameters.FOCUS_MODE_AUTO
            } else if (supportedFocusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_INFINITY)) {
                android.hardware.Camera.Parameters.FOCUS_MODE_INFINITY
            } else {
                cameraParameters.focusMode
            }

        val supportedAntiBanding = cameraParameters.supportedAntibanding
        // The supported antibanding list can be null, so it is checked before use.
        if (null != supportedAntiBanding) {
            if (supportedAntiBanding.contains(android.hardware.Camera.Parameters.ANTIBANDING_AUTO)) {
                cameraParameters.antibanding = android.hardware.Camera.Parameters.ANTIBANDING_AUTO
            }
        }

        val curFoc = cameraParameters.focalLength
        val maxFoc = cameraParameters.focalLength
        focalLengths.a = curFoc
        focalLengths.b = maxFoc

        // View angles are given in degrees, and tan needs radians.
        val fovA = Math.toRadians(cameraParameters.horizontalViewAngle.toDouble()).toFloat()
        val fovB = Math.toRadians(cameraParameters.verticalViewAngle.toDouble()).toFloat()
        // Uses width = 2·f·tan(fov/2). For example, a 60° angle and a 4 mm focal length give
        // 2·4·tan(30°), about 4.62.
        val sensWidth = tan(fovA / 2.0f) * 2.0f * focalLengths.a
        val sensHeight = tan(fovB / 2.0f) * 2.0f * focalLengths.b
        sensorSize.a = sensWidth
        sensorSize.b = sensHeight


        // The edited parameters take effect only through this single assignment, which comes
        // before the orientation is set and the preview starts.
        camera!!.parameters = cameraParameters
        applyRotation(requireActivity().windowManager.defaultDisplay.rotation)
        // The updater receives the chosen preview size and flags wrapped in Ref holders, plus the
        // same measurements later passed to onCameraConfigured.
        Dispatcher.post(
            PreviewTextureUpdater(
                Ref.BooleanRef().apply { element = swappedDimensions },
                Ref.ObjectRef<PreviewSizeInfo>().apply { element = idealPreviewSize },
                this,
                biggestPhotoSizeIntSize,
                focalLengths,
                sensorSize
            )
        )
        camera!!.startPreview()

        onCameraConfigured(biggestPhotoSizeIntSize, focalLengths, sensorSize)
    }

    /**
     * Maps a Surface rotation constant to degrees; any other value leaves degrees at 0.
     */
    fun applyRotation(previewRotation: Int) {
        var degrees = 0
        if (previewRotation == android.view.Surface.ROTATION_0) {
            degrees = 0
        }
        if (previewRotation == android.view.Surface.ROTATION_90) {
            degrees = 90
        }
        if (previewRotation == android.view.Surface.ROTATION_180) {
            degrees = 180
        }
        if (previewRotation == android.view.Surface.ROTATION_270) {
            degrees = 270
        }
        // Adding 360 keeps the result non-negative. For example, a sensor orientation of 90 with a
        // display at 270 gives (90 - 270 + 360) % 360 = 180.
        displayOrientation = (cameraInfo!!.orientation - degrees + 360) % 360
        camera!!.setDisplayOrientation(displayOrientation)
    }

    /**
     * Stops the preview before releasing the camera; the field keeps its reference afterwards.
     */
    override fun releaseCamera() {
        camera!!.stopPreview()
        camera!!.release()
    }

    override fun onSizeChanged(pWidth: Int, pHeight: Int) {}

    /**
     * The preview is stopped around the orientation change and then restarted; nothing happens
     * before a camera is opened.
     */
    override fun rotatePreview(rotation: Int) {
        if (camera != null) {
            camera!!.stopPreview()
            applyRotation(rotation)
            camera!!.startPreview()
        }
    }
}
