package app.video

import android.net.Uri

/**
 * Parses the source's videoUrl into an Android Uri on every call.
 */
class ParseUri(
    private val source: VideoSource,
) : () -> Uri {

    override fun invoke(): Uri =
        Uri.parse(source.videoUrl)
}
