package app.color;

/**
 * The colours of the selection's helpers. Take a {@link RgbaColor#copy()} to change one.
 */
public final class ColorPalette {
    /** The selection box: white. */
    public static final RgbaColor DEFAULT = new RgbaColor(1.0f, 1.0f, 1.0f, 1.0f);

    private ColorPalette() {
    }
}
