/*
 * Builds a default bandwidth meter from the player fragment's context; requireContext throws if
 * the fragment is not attached.
 */
package app.video

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer

class CreateBandwidthMeter(
    private val player: VideoPlayer,
) : () -> DefaultBandwidthMeter {

    override fun invoke(): DefaultBandwidthMeter =
        DefaultBandwidthMeter.Builder(player.requireContext()).build()
}
