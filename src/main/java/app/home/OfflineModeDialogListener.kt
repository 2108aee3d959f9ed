/*
 * Dialog listener that starts SplashScreenActivity in OFFLINE_MODE download mode, but only on the
 * positive button and only while the settings screen is ready. Any other button, or a screen that
 * is not ready, does nothing.
 */
package app.home

import android.content.DialogInterface
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

class OfflineModeDialogListener(private val fragment: SettingsController) :
    Function2<DialogInterface, @ParameterName(name = "which") Int, Unit> {
    override fun invoke(dialogInterface: DialogInterface, i: Int) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            if (fragment.ready) {
                SplashScreenActivity.launcher
                    .start(
                        fragment.activity!!,
                        SplashScreenActivity.SplashscreenDownloadMode.OFFLINE_MODE
                    )
            }
        }
    }
}
