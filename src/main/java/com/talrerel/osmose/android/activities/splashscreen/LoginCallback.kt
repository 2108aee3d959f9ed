package com.talrerel.osmose.android.activities.splashscreen

import app.splashscreen.SplashScreenViewHolder
import app.ui.AnimationMode

/**
 * Logs in with the credentials typed in the splash screen's form: both filled, they are stored and
 * the download starts (the server checks them); else the form only animates.
 */
class LoginCallback(
    private val controller: SplashScreenController,
    private val activity: SplashScreenActivity,
) : (SplashScreenViewHolder) -> Unit {

    override fun invoke(holder: SplashScreenViewHolder) {
        val login = holder.emailInput.text.toString()
        val password = holder.passwordInput.text.toString()
        // The keyboard leaves the form either way.
        activity.currentFocus?.clearFocus()
        if (login.isEmpty() || password.isEmpty()) {
            controller.animate(AnimationMode.ANIMATE)
            return
        }
        controller.saveCredentials(login, password)
        controller.startDownload(true)
    }
}
