/*
 * Sets thumbnailView's aspect ratio from the video size, scaled by the pixel width-to-height
 * ratio.
 */
package app.video

import com.google.android.exoplayer2.video.VideoSize

class UpdateAspectRatio(
    private val videoSize: VideoSize,
) : (VideoViewHolder) -> Unit {

    override fun invoke(host: VideoViewHolder) {
        // A height of 0 gives 1; 1920x1080 with a pixel ratio of 1 gives about 1.78.
        host.thumbnailView.setAspectRatio(
            if (videoSize.height == 0) 1f else videoSize.pixelWidthHeightRatio * videoSize.width / videoSize.height.toFloat(),
        )
    }
}
