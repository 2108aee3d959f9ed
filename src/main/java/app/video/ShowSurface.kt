package app.video

import android.view.View
import com.google.android.exoplayer2.Player

/**
 * Shows the holder's titleView when the target state is STATE_READY and the view is not yet
 * visible; otherwise it does nothing.
 */
class ShowSurface(
    private val targetState: Int,
) : (VideoViewHolder) -> Unit {

    override fun invoke(host: VideoViewHolder) {
        if (host.titleView.visibility != View.VISIBLE && targetState == Player.STATE_READY) {
            host.titleView.visibility = View.VISIBLE
        }
    }
}
