package app.visualization

import com.talrerel.osmose.android.seguin.R

/**
 * The 3D view's work run on its UI thread, by [kind]: 0 shows the AR help prompt, 1 shows the
 * camera loading views when the mode films with the camera, 2 hides them once the configurator
 * resumed.
 */
class ArFragmentRunnable(private val owner: VisualizationArFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.showDialog(R.string.tuto_ar_text)
            1 -> owner.showLoading(owner.mode.useCamera())
            else -> owner.showLoading(false)
        }
    }
}
