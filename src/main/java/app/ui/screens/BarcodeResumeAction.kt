package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.BarCodeFragment

/**
 * When the barcode screen resumes: starts the camera, so that barcodes are detected again.
 */
class BarcodeResumeAction(private val fragment: BarCodeFragment) : (DetailHolder) -> Unit {
    override fun invoke(holder: DetailHolder) {
        // A camera released on destroy is built again first.
        if (fragment.cameraSource == null) {
            fragment.createCameraSource()
        }
        fragment.cameraSource!!.start()
    }
}
