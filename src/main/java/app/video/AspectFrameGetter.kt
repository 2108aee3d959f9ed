/*
 * Looks up the video fragment's aspect-ratio frame in the holder on every call, without caching
 * it.
 */
package app.video

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.talrerel.osmose.android.seguin.R

class AspectFrameGetter(
    private val host: VideoViewHolder,
) : () -> AspectRatioFrameLayout {

    override fun invoke(): AspectRatioFrameLayout =
        host.findViewById<AspectRatioFrameLayout>(R.id.video_fragment_frame)
}
