package app.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Posted by the progress timer on the video fragment's main thread: updates the seek bar. */
public final class ProgressUpdateAction implements Function0<Unit> {
    public final VideoPlayerControls controls;

    public ProgressUpdateAction(final VideoPlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public Unit invoke() {
        VideoPlayerControls.updateProgress(controls);
        return Unit.INSTANCE;
    }
}
