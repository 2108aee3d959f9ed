package app.visibility;

/**
 * The points of interest were shown (visible) or hidden.
 */
public final class VisibilityEvent {
    public final boolean visible;

    public VisibilityEvent(final boolean visible) {
        this.visible = visible;
    }
}
