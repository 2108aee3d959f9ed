/*
 * Marks the controller ready when a download completes, copies the given values into it and posts
 * an animation.
 */
package app.splashscreen

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController
import app.ui.AnimationMode

class DownloadCompleteUpdate(private val progress: Int, private val presenter: SplashScreenController, private val login: String?, private val password: String?) : (SplashScreenViewHolder) -> Unit {
    override operator fun invoke(holder: SplashScreenViewHolder) {
        with(this.presenter) {
            // In any state other than DOWNLOADING this update changes nothing.
            if (this.state == DownloadState.DOWNLOADING) {
                this.ready = true
                // Here progress goes into retryCount, and downloadProgress is reset to 0.
                this.retryCount = this@DownloadCompleteUpdate.progress
                this.detailText = this@DownloadCompleteUpdate.login
                this.downloadLabel = this@DownloadCompleteUpdate.password
                this.downloadProgress = 0
                this.postAnimation(AnimationMode.ANIMATE)
            }
        }
    }
}
