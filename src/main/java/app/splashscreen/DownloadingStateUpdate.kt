/*
 * Copies an in-progress update into the controller while it is DOWNLOADING, clears ready and posts
 * an animation.
 */
package app.splashscreen

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController
import app.ui.AnimationMode

class DownloadingStateUpdate(private val progress: Int, private val presenter: SplashScreenController, private val login: String?, private val password: String?) : (SplashScreenViewHolder) -> Unit {
    override operator fun invoke(holder: SplashScreenViewHolder) {
        with(this.presenter) {
            if (this.state == DownloadState.DOWNLOADING) {
                this.ready = false
                this.detailText = this@DownloadingStateUpdate.login
                this.downloadLabel = this@DownloadingStateUpdate.password
                // Progress goes into downloadProgress, and retryCount is left unchanged.
                this.downloadProgress = this@DownloadingStateUpdate.progress
                this.postAnimation(AnimationMode.ANIMATE)
            }
        }
    }
}
