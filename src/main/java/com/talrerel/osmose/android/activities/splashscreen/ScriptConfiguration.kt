package com.talrerel.osmose.android.activities.splashscreen

import android.view.View
import app.splashscreen.DownloadState
import app.splashscreen.SplashScreenViewHolder
import app.ui.AnimationMode
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelProgressBar

/**
 * Shows the splash screen's views for the state of [controller]: the login form while credentials
 * are awaited, the download and skip buttons while a download waits for confirmation, the progress
 * with the pause (or resume) and stop buttons while downloading (or paused), and the error message
 * when one is set. [downloadUpdate] marks an update posted by the download itself: its progress is
 * animated to the new value (unless [animationMode] is instant) instead of shown at once.
 */
class ScriptConfiguration(
    private val controller: SplashScreenController,
    @Suppress("unused") private val activity: SplashScreenActivity,
    private val downloadUpdate: Boolean,
    private val animationMode: AnimationMode,
) : (SplashScreenViewHolder) -> Unit {

    override fun invoke(holder: SplashScreenViewHolder) {
        val state = controller.state ?: DownloadState.IDLE
        val credentials = state == DownloadState.WAITING_CREDENTIALS
        val confirmation = state == DownloadState.WAITING_FOR_CONFIRMATION ||
            state == DownloadState.WAITING_FOR_CONFIRMATION_NOT_USABLE
        val downloading = state == DownloadState.DOWNLOADING
        val paused = state == DownloadState.PAUSED
        val progress = downloading || paused || state == DownloadState.FINISHED

        // Login form
        show(credentials, holder.contentView, holder.sideView, holder.forgotPasswordView, holder.firstButton)
        // The download-all switch is offered before a download starts.
        show(credentials || confirmation, holder.overlayView)

        // Download progress
        show(progress, holder.progressBar, holder.titleView)
        if (progress) {
            val value = if (state == DownloadState.FINISHED) holder.progressBar.max else controller.downloadProgress
            if (downloadUpdate && animationMode == AnimationMode.ANIMATE) {
                holder.progressBar.progress = value
            } else {
                TalrerelProgressBar.updateFirstProgress(holder.progressBar, value)
            }
            holder.titleView.text = listOfNotNull(controller.detailText, controller.downloadLabel)
                .filter { it.isNotBlank() }
                .joinToString("\n")
        }

        // The start / pause / resume button, and stop while a download runs or is paused.
        show(confirmation || downloading || paused, holder.secondButton)
        holder.secondButton.setText(
            when {
                downloading -> R.string.pause
                paused -> R.string.resume
                else -> R.string.download
            },
        )
        show(downloading || paused, holder.fourthButton)
        holder.fourthButton.setText(R.string.stop)
        // A usable cache may be opened without downloading; an unusable one must be updated.
        show(state == DownloadState.WAITING_FOR_CONFIRMATION, holder.thirdButton)
        holder.thirdButton.setText(R.string.skip)
        show(state == DownloadState.WAITING_FOR_CONFIRMATION_NOT_USABLE, holder.fifthButton)
        holder.fifthButton.setText(R.string.update)

        // Error message
        val message = holder.findView(R.id.splashscreen_message) as android.widget.TextView
        val error = SplashScreenController.getErrorMessage(controller)
        message.text = error
        show(SplashScreenController.isError(controller) && !error.isNullOrBlank(), message)
    }

    private fun show(visible: Boolean, vararg views: View) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        for (view in views) {
            view.visibility = visibility
        }
    }
}
