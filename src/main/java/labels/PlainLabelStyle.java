/*
 * Gives labels an all-white tint, so their text keeps the font's own colours.
 */
package labels;

import com.badlogic.gdx.math.Vector4;

import fonts.TextMeasurer;

/** Text drawn in the font's own colours. */
public final class PlainLabelStyle extends LabelStyle {
    private static final Vector4 WHITE = new Vector4(1.0f, 1.0f, 1.0f, 1.0f);

    public PlainLabelStyle(final TextMeasurer renderer) {
        super(renderer);
    }

    @Override
    public Vector4 getTint() {
        // One vector is shared by every instance, so changing it retints all plain labels.
        return WHITE;
    }
}
