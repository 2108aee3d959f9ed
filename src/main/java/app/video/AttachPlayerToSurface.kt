/*
 * Makes the holder's titleView the ExoPlayer's video surface and sets playback to start once the
 * player is ready.
 */
package app.video

import com.google.android.exoplayer2.ExoPlayer

class AttachPlayerToSurface(
    private val player: ExoPlayer,
) : (VideoViewHolder) -> Unit {

    override fun invoke(host: VideoViewHolder) {
        player.apply {
            setVideoSurfaceView(host.titleView)
            setPlayWhenReady(true)
        }
    }
}
