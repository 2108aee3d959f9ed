/*
 * Shows the video player fragment and decides which URL it plays. showVideoPlayer adds at most one
 * player, found by its tag, into the container, and fades the container in on every call.
 * resolveVideoUrl prefers a local DCIM file in store mode and otherwise uses the version data's
 * URL.
 */
package app.video

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentManager
import app.data.getVersionData
import app.ui.AnimationType
import app.ui.AnimatorFactory
import com.google.android.material.color.utilities.a_2
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import java.io.File
import ui.StringUtils

object VideoPlayerUtils {

    fun showVideoPlayer(
        fragmentManager: FragmentManager,
        container: View,
        videoUrl: String,
        autoRestart: Boolean? = null,
    ) {
        // When a fragment with this tag already exists, no second player is added, and only the
        // fade-in runs again.
        if (fragmentManager.findFragmentByTag("VideoFragmentTag") == null) {
            val fragment = VideoPlayer().apply {
                arguments = Bundle().apply {
                    putSerializable("VideoFragmentVideoKey", VideoSource(videoUrl))
                    // The flag is stored only when it is given, so a null autoRestart leaves the
                    // key absent from the arguments.
                    autoRestart?.let { putBoolean("VideoFragmentAutoRestartKey", it) }
                }
            }
            fragmentManager.beginTransaction().add(container.id, fragment, "VideoFragmentTag")
                .commit()
        }
        a_2.u(AnimatorFactory, container, AnimationType.ALPHA_IN)
    }

    fun resolveVideoUrl(context: Context): String? {
        var videoUrl: String? = null
        // In store mode, a local video in the DCIM folder takes precedence
        if (Model.controller().isStoreModeEnabled) {
            context.getString(R.string.local_video_name)?.let { fileName ->
                if (!StringUtils.isBlank(fileName) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    videoUrl = @Suppress("DEPRECATION") Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM
                    )?.let { directory -> File(directory, fileName) }
                        ?.takeIf { file -> file.exists() }?.absolutePath
                }
            }
        }
        // This runs when store mode is off, or when no matching local file was found.
        if (videoUrl == null) {
            val versionData = getVersionData()
            // When the introductory video is disabled, an empty URL is used instead of the version
            // data.
            videoUrl = if (ModelConfiguration.isIntroductiveVideoEnabled) {
                versionData.get().videoUrl
            } else {
                ""
            }
        }
        // Blank URLs, as judged by StringUtils.isBlank, are returned as null.
        return if (!StringUtils.isBlank(videoUrl)) videoUrl else null
    }
}
