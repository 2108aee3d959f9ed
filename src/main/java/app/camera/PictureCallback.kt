package app.camera

import android.hardware.Camera
import com.talrerel.osmose.android.activities.fragments.camera._CameraFragmentBase
import java.io.File

/**
 * Writes the JPEG data of a taken picture to destinationFile, then tells the fragment.
 */
@Suppress("DEPRECATION")
class PictureCallback(
    private val fragment: _CameraFragmentBase,
    private val destinationFile: File,
) : Camera.PictureCallback {

    override fun onPictureTaken(data: ByteArray, camera: Camera?) {
        destinationFile.parentFile?.mkdirs()
        destinationFile.writeBytes(data)
        fragment.onPhotoSaved(destinationFile)
    }
}
