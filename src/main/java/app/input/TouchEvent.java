package app.input;

/**
 * A touch (or mouse press) on the 3D view at (x, y) in screen pixels, from the top-left corner.
 */
public final class TouchEvent {
    public final int x;
    public final int y;
    /** Which finger, 0 for the first. */
    public final int pointer;
    /** The mouse button; null for a button other than left, right or middle. */
    public final MouseButton button;

    public TouchEvent(final int x, final int y, final int pointer, final MouseButton button) {
        this.x = x;
        this.y = y;
        this.pointer = pointer;
        this.button = button;
    }
}
