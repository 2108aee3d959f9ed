/*
 * Creates a new TutorialController for the splash activity on every call; no instance is reused.
 */
package app.splashscreen

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

class TutorialControllerFactory(
    private val activity: SplashScreenActivity,
) : () -> TutorialController {
    override fun invoke() = TutorialController(activity)
}
