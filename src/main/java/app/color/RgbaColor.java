package app.color;

/**
 * A colour with alpha, each channel from 0 to 1, that copies to itself.
 */
public class RgbaColor extends ColorValue {
    public RgbaColor(final float r, final float g, final float b, final float a) {
        super(r, g, b, a);
    }

    @Override
    public RgbaColor copy() {
        return new RgbaColor(r, g, b, a);
    }
}
