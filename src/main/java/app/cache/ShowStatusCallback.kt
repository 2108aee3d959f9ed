/*
 * Sends a DownloadCompleteUpdate to the splash activity's lifecycle helper, carrying the code and
 * the two optional texts together with the receiver's view model.
 */
package app.cache

import app.splashscreen.DownloadCompleteUpdate
import app.splashscreen.SplashScreenArgs
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

class ShowStatusCallback(
  private val code: Int,
  private val firstText: String?,
  private val secondText: String?
) : (Callback) -> Unit {
  override fun invoke(receiver: Callback) {
    val args = receiver as SplashScreenArgs
    val helper = SplashScreenActivity.getLifecycleHelper(args.activity)
    helper.notify(DownloadCompleteUpdate(code, args.viewModel, firstText, secondText))
  }
}
