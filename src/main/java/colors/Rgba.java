package colors;

import app.color.ColorValue;

/**
 * A colour with alpha, each channel from 0 to 1.
 */
public class Rgba extends ColorValue {
    public Rgba(final float r, final float g, final float b, final float a) {
        super(r, g, b, a);
    }
}
