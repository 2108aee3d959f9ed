package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.BarCodeFragment

/**
 * Once the barcode screen's view exists: builds the camera source and its detector, which report
 * to the barcode controller.
 */
class BarcodeCreateViewAction(private val fragment: BarCodeFragment) : (DetailHolder) -> Unit {
    override fun invoke(holder: DetailHolder) {
        fragment.createCameraSource()
    }
}
