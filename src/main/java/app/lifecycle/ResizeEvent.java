package app.lifecycle;

/**
 * The 3D view got a new size, in pixels.
 */
public final class ResizeEvent {
    public final int width;
    public final int height;

    public ResizeEvent(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
