/*
 * Picks the credentials to save and then either starts a download or replays the animation. It
 * first sets the controller's state from its credential checks. It then reads the login and
 * password from resources, from the settings store or from the input fields, depending on that
 * state. Empty values, or rememberCredentials being false, end in an animation instead of a
 * download.
 */
package app.splashscreen

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController
import com.talrerel.osmose.android.seguin.R
import app.prefs.AppSettingsStore
import app.ui.AnimationMode
import app.debug.report.StateLogger

class CredentialsSaveUpdate(private val presenter: SplashScreenController, private val activity: SplashScreenActivity, private val rememberCredentials: Boolean) : (SplashScreenViewHolder) -> Unit {
    override fun invoke(holder: SplashScreenViewHolder) {
        // The order of checks matters: when both default and stored credentials exist, the state
        // becomes DEFAULT_CREDENTIALS.
        this.presenter.state = if (this.presenter.hasDefaultCredentials()) {
            DownloadState.DEFAULT_CREDENTIALS
        } else if (this.presenter.isCredentialsStored) {
            DownloadState.STORED_CREDENTIALS
        } else {
            DownloadState.WAITING_CREDENTIALS
        }
        val login: String?
        val password: String?
        when (this.presenter.state!!) {
            DownloadState.DEFAULT_CREDENTIALS -> {
                login = com.bumptech.glide.c_2.r(holder, R.string.default_login)
                password = com.bumptech.glide.c_2.r(holder, R.string.default_password)
            }
            DownloadState.STORED_CREDENTIALS -> {
                login = AppSettingsStore.getStoredLogin()
                password = AppSettingsStore.getStoredPassword()

                // set possibly different than default credentials, but stored
                holder.emailInput.setText(login)
                holder.passwordInput.setText(password)
            }
            DownloadState.WAITING_CREDENTIALS -> {
                login = holder.emailInput.text.toString()
                password = holder.passwordInput.text.toString()
            }
            else -> {
                // Any other state is reported as a silent error, and the method returns without
                // saving or animating.
                this.activity.report(StateLogger.wrapSilentError(IllegalStateException("Try to save credentials in state : " + this.presenter.state!!.name)).state)
                return
            }
        }
        // A null or empty value fails here, for example an empty password field in
        // WAITING_CREDENTIALS. In that case the view only animates again.
        if (login.isNullOrEmpty() || password.isNullOrEmpty()) {
            // Invalid credentials.
            this.presenter.animate(AnimationMode.ANIMATE)
        } else {
            // The credentials are saved before startDownload(true) runs. When rememberCredentials
            // is false, nothing is saved or downloaded.
            if (this.rememberCredentials) {
                this.presenter.saveCredentials(login, password)
                this.presenter.startDownload(true)
            } else {
                this.presenter.animate(AnimationMode.ANIMATE)
            }
        }
    }
}
