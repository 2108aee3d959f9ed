/*
 * Handles a login button click. It clears focus from both fields, hides the keyboard and sets
 * FULL_DOWNLOAD to true, then branches on the controller's state. In the three credential states
 * it may turn on crash reporting and update the download view. In DOWNLOADING it starts the
 * download again, and any other state is reported as a silent error.
 */
package app.splashscreen

import android.view.View
import app.prefs.AppSettingsStore
import app.ui.hideKeyboard
import app.debug.report.StateLogger
import com.talrerel.osmose.android.TalrerelApplication
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

class LoginButtonClickUpdate(private val view: View, private val activity: SplashScreenActivity) : (SplashScreenViewHolder) -> Unit {
    override operator fun invoke(holder: SplashScreenViewHolder) {
        holder.passwordInput.clearFocus()
        holder.emailInput.clearFocus()
        this.view.hideKeyboard()
        AppSettingsStore.putBoolean(this.activity, "FULL_DOWNLOAD", true)
        // The controller is taken from the activity's viewModel, and the local activity from the
        // controller shadows the constructor field.
        val controller = this.activity.viewModel
        val activity = controller.activity

        when (controller.state) {
            DownloadState.WAITING_CREDENTIALS,
            DownloadState.DEFAULT_CREDENTIALS,
            DownloadState.STORED_CREDENTIALS -> {
                // Nothing happens in the credential states unless the activity is started.
                if (activity.isStarted) {
                    val termsFragment = activity.supportFragmentManager
                    val shouldAskConfirmation = com.bumptech.glide.e.C0(activity, termsFragment, controller.downloadListener, true)
                    // Only a false result from the call above enables crash reporting and updates
                    // the download view.
                    if (!shouldAskConfirmation) {
                        AppSettingsStore.putBoolean(activity.applicationContext, "CRASH_REPORTING_STATE", true)
                        TalrerelApplication.initCrashReporting(activity.applicationContext)
                        controller.updateDownloadView(true)
                    }
                }
            }
            DownloadState.DOWNLOADING -> {
                controller.startDownload(true)
            }
            else -> activity.report(StateLogger.wrapSilentError(IllegalStateException("Login button clicked in state : " + controller.state!!.name)).state)
        }
    }
}
