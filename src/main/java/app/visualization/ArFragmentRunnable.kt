package app.visualization

import app.bootstrap.ServiceLocator
import com.talrerel.osmose.android.seguin.R

/**
 * The 3D view's work run on its UI thread, by [kind]: 0 tells that the device does not support AR
 * (posted only on such a device, while the configurator loads; once, as the prompt's dismissal
 * turns the AR help off), 1 shows the camera loading views when the mode films with the camera, 2
 * hides them once the configurator resumed.
 */
class ArFragmentRunnable(private val owner: VisualizationArFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (ServiceLocator.router.dialogs.arHelpAllowed) owner.showDialog(R.string.arcore_unsupported)
            1 -> owner.showLoading(owner.mode.useCamera())
            else -> owner.showLoading(false)
        }
    }
}
