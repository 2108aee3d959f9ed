/*
 * Ends the splash screen: it casts the callback receiver to SplashScreenArgs and calls
 * finishSplash on its view model.
 */
package app.cache

import app.splashscreen.SplashScreenArgs
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController

object ResetScreenCallback : (Callback) -> Unit {
  override fun invoke(receiver: Callback) {
    val args = receiver as SplashScreenArgs
    SplashScreenController.finishSplash(args.viewModel)
  }
}
