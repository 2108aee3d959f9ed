/*
 * Plays one video inside the holder's videos container after putting the videos tool into its
 * loading state.
 */
package app.visualization

import com.talrerel.osmose.android.activities.fragments.visualization.ToolVideos
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer
import com.talrerel.osmose.core.model.objects.server.Video

class PlayVideoAction(
    private val video: Video,
    private val videosTool: ToolVideos
) : (VideosSectionViewHolder) -> Unit {

    override fun invoke(holder: VideosSectionViewHolder) {
        // A video without a path or URL, or a tool that is not idle, makes the call return without
        // playing or changing loading state.
        val url = video.videoPathOrUrl() ?: return
        if (!videosTool.isIdle) return

        videosTool.setLoading(true)
        VideoPlayer.showVideoPlayer(
            videosTool.childFragmentManager,
            holder.videosContainer,
            url,
            true
        )
    }
}
