/*
 * Gives the large hint text for the splash screen on each call. It returns null when the hint
 * should not be shown, or when the hint comes out blank.
 */
package app.splashscreen

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController
import com.talrerel.osmose.android.seguin.R

class BigHintTextProvider(private val presenter: SplashScreenController, private val activity: SplashScreenActivity) : () -> String? {
    override operator fun invoke(): String? {
        val showDefaultCredentialsHint = presenter.hasDefaultCredentials()
        // The hint is built only when the controller reports no default credentials and the
        // boolean resource is true. In every other case bigHintText is null.
        val bigHintText = if (!showDefaultCredentialsHint && this.activity.resources.getBoolean(R.bool.splaschscreen_display_big_hint)) {
            com.bumptech.glide.c_2.o(this.activity, R.string.login_big_hint, com.bumptech.glide.c_2.o(this.activity, R.string.login_big_hint_mail))
        } else {
            null
        }
        // A blank result, such as one of only spaces, is returned as null, the same as when the
        // hint is disabled.
        return if (!bigHintText.isNullOrBlank()) bigHintText else null
    }
}
