package uikit;

/**
 * How the photo cells of a photo list are spaced. A list without one (the adapter's default, null)
 * keeps the padding of its cell layout.
 */
public class ImageLoader {
    /** The space around each photo cell, in steps of 4 px on every side. */
    public final int spacing;

    public ImageLoader(int spacing) {
        this.spacing = spacing;
    }
}
