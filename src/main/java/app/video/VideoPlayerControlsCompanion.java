package app.video;

/**
 * The companion of {@link VideoPlayerControls}, made once when the class loads; its members are
 * the static ones of the class.
 */
public final class VideoPlayerControlsCompanion {
    public VideoPlayerControlsCompanion(Object marker) {
    }
}
