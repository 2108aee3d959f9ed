package app.ui.screens

import androidx.fragment.app.FragmentManager
import com.talrerel.osmose.android.activities.fragments.BarCodeFragment

/**
 * When the barcode screen pauses: stops the camera of the screen the view belongs to, so that
 * nothing is detected while it is not shown.
 */
object BarcodePauseAction : (DetailHolder) -> Unit {
    override fun invoke(holder: DetailHolder) {
        FragmentManager.findFragment<BarCodeFragment>(holder.containerView).cameraSource?.stop()
    }
}
