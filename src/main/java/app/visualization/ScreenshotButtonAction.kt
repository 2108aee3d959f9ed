package app.visualization

import android.view.View
import app.bootstrap.ServiceLocator

/**
 * A button of the screenshot panel shown over the configurator: [kind] 0 closes the panel
 * ([holder] hidden), 1 shares the last screenshot.
 */
class ScreenshotButtonAction(private val holder: ScreenshotHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.visible = false
            else -> {
                val file = ServiceLocator.router.screenshotStore.lastScreenshotFile()
                if (file != null && file.exists()) {
                    ServiceLocator.getAppImplementation().shareFile(file, true)
                }
            }
        }
    }
}
