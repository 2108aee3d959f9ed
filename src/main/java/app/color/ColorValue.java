package app.color;

import com.badlogic.gdx.graphics.Color;

/**
 * A colour with alpha, each channel from 0 to 1.
 */
public class ColorValue {
    public float r;
    public float g;
    public float b;
    public float a;

    public ColorValue(final float r, final float g, final float b, final float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public ColorValue copy() {
        return new ColorValue(r, g, b, a);
    }

    public void setAlpha(final float alpha) {
        this.a = alpha;
    }

    /** The colour for libGDX. */
    public Color toColor() {
        return new Color(r, g, b, a);
    }
}
