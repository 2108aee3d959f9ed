/*
 * Handles the result of a splash-screen dialog. When the flag is true, the opening sequence
 * continues through appOpeningManager; when it is false, the activity finishes. The integer
 * argument is ignored.
 */
package app.splashscreen

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

class BackDialogResult(
    private val activity: SplashScreenActivity,
) : (Boolean, Int) -> Unit {
    override fun invoke(
        p1: Boolean,
        p2: Int,
    ) {
        if (p1) {
            activity.appOpeningManager.proceed()
        } else {
            activity.finish()
        }
    }
}
