package app.ui.screens

import androidx.fragment.app.FragmentManager
import com.talrerel.osmose.android.activities.fragments.BarCodeFragment

/**
 * When the barcode screen is destroyed: releases the camera of the screen the view belongs to.
 */
object BarcodeDestroyAction : (DetailHolder) -> Unit {
    override fun invoke(holder: DetailHolder) {
        val fragment = FragmentManager.findFragment<BarCodeFragment>(holder.containerView)
        fragment.cameraSource?.release()
        fragment.cameraSource = null
    }
}
