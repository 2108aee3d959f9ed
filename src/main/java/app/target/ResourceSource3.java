package app.target;

import app.graphics.CaptureService;

/**
 * A capture of the 3D view that may draw into a target of its own: {@link #bind()} before the
 * frame sends the drawing there, {@link #capture()} after it reads it back.
 */
public interface ResourceSource3 extends CaptureService {
    /**
     * Makes the capture's target the one drawn into. A capture that reads the screen itself keeps
     * the screen bound.
     */
    default void bind() {
        reset();
    }

    /** Forgets the state of the last capture; a capture that keeps none has nothing to forget. */
    default void reset() {
    }
}
