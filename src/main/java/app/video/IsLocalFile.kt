package app.video

/**
 * True only when videoUrl is non-null and begins with "file:".
 */
class IsLocalFile(
    private val source: VideoSource,
) : () -> Boolean {

    override fun invoke(): Boolean =
        source.videoUrl?.startsWith("file:") == true
}
