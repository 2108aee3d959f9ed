/*
 * Asks the player fragment to run an operation that removes that same player.
 */
package app.video

import com.talrerel.osmose.android.util.videoplayer.VideoPlayer

class HideVideoPlayer(
    private val player: VideoPlayer,
) : () -> Unit {

    override fun invoke() {
        player.activityFragmentOperation(operation = RemoveVideoFragment(player))
    }
}
