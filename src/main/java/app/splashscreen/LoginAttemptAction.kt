/*
 * Starts a login by passing a LoginCallback, built from the controller and its activity, to the
 * lifecycle helper's withView.
 */
package app.splashscreen

import com.talrerel.osmose.android.activities.splashscreen.LoginCallback
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController

class LoginAttemptAction(private val presenter: SplashScreenController) : () -> Unit {
    override operator fun invoke() {
        this.presenter.activity.lifecycleHelper.withView(LoginCallback(this.presenter, this.presenter.activity))
    }
}
