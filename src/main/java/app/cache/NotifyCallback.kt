/*
 * Turns a callback receiver into a reset of the splash screen fields: it casts the receiver to
 * SplashScreenArgs and sends a ResetFieldsUpdate to the activity's lifecycle helper.
 */
package app.cache

import app.splashscreen.ResetFieldsUpdate
import app.splashscreen.SplashScreenArgs
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

object NotifyCallback : (Callback) -> Unit {
  override fun invoke(receiver: Callback) {
    // The cast throws ClassCastException for any receiver that is not SplashScreenArgs.
    val args = receiver as SplashScreenArgs
    val activity = args.activity
    val helper = SplashScreenActivity.getLifecycleHelper(activity)
    helper.notify(ResetFieldsUpdate(args.viewModel, activity))
  }
}
