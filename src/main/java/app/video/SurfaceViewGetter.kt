package app.video

import android.view.SurfaceView
import com.talrerel.osmose.android.seguin.R

/**
 * Looks up the video fragment's SurfaceView in the holder on every call, without caching it.
 */
class SurfaceViewGetter(
    private val host: VideoViewHolder,
) : () -> SurfaceView {

    override fun invoke(): SurfaceView =
        host.findViewById<SurfaceView>(R.id.video_fragment_surface_view)
}
