package app.video

import com.talrerel.osmose.android.util.videoplayer.VideoPlayer

/**
 * Registers the player as a callback on the titleView surface holder, then gives the player new
 * controls built from containerView.
 */
class AttachSurfaceCallback(
    private val player: VideoPlayer,
) : (VideoViewHolder) -> Unit {

    override fun invoke(host: VideoViewHolder) {
        host.titleView.holder.addCallback(player)
        player.viewHolder = VideoPlayerControls(host.containerView, player)
    }
}
