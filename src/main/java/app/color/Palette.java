package app.color;

/**
 * The colours the 3D view draws its helpers with. Take a {@link ColorValue#copy()} to change one.
 */
public final class Palette {
    /** The floor shadow under a measured furniture: black. */
    public static final ColorValue SHADOW = new ColorValue(0.0f, 0.0f, 0.0f, 1.0f);

    private Palette() {
    }
}
