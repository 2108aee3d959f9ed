package app.manipulation;

import app.focus.FocusState;
import app.parts.Part;

/**
 * Runs the manipulation of the focused selection: it activates on one attached part at a time,
 * which then becomes the focus's part.
 */
public final class ManipulationController {
    public final FocusState focusState;
    /** The part being manipulated; null until one is activated. */
    public Part activePart;

    public ManipulationController(final FocusState focusState) {
        this.focusState = focusState;
    }

    /** Starts manipulating part, which must be attached to its furniture. */
    public void activate(final Part part) {
        if (!part.isAttached()) {
            throw new IllegalArgumentException("A detached part cannot be manipulated");
        }
        activePart = part;
        focusState.focusedPart = part;
        part.refresh();
    }
}
