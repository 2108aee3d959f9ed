/*
 * Dialog click handler that starts the splash screen in FORCE_UPDATE download mode. It does so
 * only for the positive button and only while the settings controller is ready; any other case is
 * ignored.
 */
package app.home

import android.content.DialogInterface
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

internal class ForceUpdateConfirmListener(private val owner: app.home.SettingsController) : (DialogInterface, Int) -> Unit {
    override fun invoke(p1: DialogInterface, result: Int) {
        if (result == DialogInterface.BUTTON_POSITIVE && owner.ready) {
            SplashScreenActivity.start(
                owner.activity!!,
                SplashScreenActivity.SplashscreenDownloadMode.FORCE_UPDATE
            )
        }
    }
}
