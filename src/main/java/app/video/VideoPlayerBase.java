package app.video;

/**
 * The video player fragment as its controls see it (VideoPlayer): the controls act on it as
 * that fragment.
 */
public interface VideoPlayerBase {
}
