package app.cache

import app.splashscreen.SplashScreenArgs
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController

object ResetScreenCallback : (CallbackScope) -> Unit {
  override fun invoke(receiver: CallbackScope) {
    // The cast throws ClassCastException if the scope is not SplashScreenArgs.
    val args = receiver as SplashScreenArgs
    SplashScreenController.finishSplashOf(args.viewModel)
  }
}
