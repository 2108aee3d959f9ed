/*
 * Empties both credential fields, dismisses the logout dialog and clears the error message and
 * callbacks. It then begins the download flow again with false.
 */
package app.splashscreen

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController

class ResetFieldsUpdate(private val presenter: SplashScreenController, private val activity: SplashScreenActivity) : (SplashScreenViewHolder) -> Unit {
    override operator fun invoke(holder: SplashScreenViewHolder) {
        holder.emailInput.setText(null)
        holder.passwordInput.setText(null)
        this.activity.dismissLogoutDialog()
        this.presenter.setErrorMessage(null, false)
        this.presenter.clearCallbacks()
        // This call runs last, after the error message and callbacks have been cleared.
        this.presenter.beginDownloadFlow(false)
    }
}
