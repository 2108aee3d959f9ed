/*
 * Moves the splash screen into its downloading state: it may load the tutorial animation, then
 * sets the state, clears callbacks and starts the view model's animation.
 */
package app.cache

import app.splashscreen.DownloadState
import app.splashscreen.LoadTutorialGif
import app.splashscreen.SplashScreenArgs
import app.ui.AnimationType
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController

object StartDownloadCallback : (Callback) -> Unit {
  override fun invoke(receiver: Callback) {
    val args = receiver as SplashScreenArgs
    val viewState = SplashScreenActivity.getViewState(args.activity)
    val tutorialLoader = LoadTutorialGif(viewState)
    // The tutorial GIF is loaded only while navigation is pending and a view binding exists.
    if (viewState.navigationPending && viewState.binding != null) {
      tutorialLoader.invoke()
    }
    // The state is set before the callbacks are cleared and the animation starts.
    SplashScreenController.setState(args.viewModel, DownloadState.DOWNLOADING)
    SplashScreenController.clearCallbacks(args.viewModel)
    args.viewModel.startAnimation(AnimationType.ANIMATE)
  }
}
