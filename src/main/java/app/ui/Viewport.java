package app.ui;

/**
 * The size of the 3D view on the screen, in pixels.
 */
public final class Viewport {
    public float width;
    public float height;

    public Viewport(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    public void setSize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }
}
