/*
 * Handles the stop dialog's buttons. Negative does nothing, and any other unexpected button is
 * only logged.
 */
package app.splashscreen

import android.content.DialogInterface
import android.util.Log
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController

class StopDialogListener(
    private val controller: SplashScreenController,
    private val activity: SplashScreenActivity,
) : (
    DialogInterface,
    Int,
) -> Unit {
    override fun invoke(
        p1: DialogInterface,
        p2: Int,
    ) {
        when (p2) {
            DialogInterface.BUTTON_NEGATIVE -> Unit
            DialogInterface.BUTTON_POSITIVE -> {
                // The positive button acts only in the Pause or Resume state; in any other state,
                // the download mode and service flag stay unchanged.
                when (controller.pausableState) {
                    PausableState.Pause,
                    PausableState.Resume,
                    -> {
                        controller.convertDownloadMode()
                        // The service flag is turned off only after the download mode has been
                        // converted.
                        SplashScreenActivity.applyServiceFlag(activity, false)
                    }
                    else -> Unit
                }
            }
            else -> Log.i("SplashcreenActivity", "Stopp dialog button not handled")
        }
    }
}
