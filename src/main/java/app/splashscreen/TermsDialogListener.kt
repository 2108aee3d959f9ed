/*
 * Handles the terms-of-use dialog. The negative button passes null for both credentials to
 * saveCredentials, the positive button calls updateDownloadView with true, and any other button is
 * only logged.
 */
package app.splashscreen

import android.content.DialogInterface
import android.util.Log
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController

class TermsDialogListener(
    private val controller: SplashScreenController,
) : (
    DialogInterface,
    Int,
) -> Unit {
    override fun invoke(
        p1: DialogInterface,
        p2: Int,
    ) {
        when (p2) {
            DialogInterface.BUTTON_NEGATIVE -> controller.saveCredentials(null, null)
            DialogInterface.BUTTON_POSITIVE -> controller.updateDownloadView(true)
            else -> Log.i("SplashcreenActivity", "Terms of use dialog button not handled")
        }
    }
}
