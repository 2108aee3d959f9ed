package app.video

/**
 * Invoking this only calls updateProgress on the held controls.
 */
class ReleasePlayer(
    private val host: VideoPlayerControls,
) : () -> Unit {

    override fun invoke() {
        host.updateProgress()
    }
}
