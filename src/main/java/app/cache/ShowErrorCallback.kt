/*
 * Reports a stored error on the splash screen activity, passing on whether the user started the
 * action.
 */
package app.cache

import app.splashscreen.SplashScreenArgs
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

class ShowErrorCallback(
  private val fromUser: Boolean,
  private val error: Throwable?
) : (Callback) -> Unit {
  override fun invoke(receiver: Callback) {
    val args = receiver as SplashScreenArgs
    // When no error was given, the callback does nothing.
    error?.let { SplashScreenActivity.reportError(args.activity, toFailure(args.activity, it), fromUser) }
  }
}
