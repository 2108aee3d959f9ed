package labels;

import com.badlogic.gdx.math.Vector4;

import fonts.TextMeasurer;

/** Text drawn tinted with one colour (bordered or greyed labels). */
public final class ColoredLabelStyle extends LabelStyle {
    public final Vector4 tint;

    public ColoredLabelStyle(final TextMeasurer renderer, final Vector4 tint) {
        super(renderer);
        this.tint = tint;
    }

    @Override
    public Vector4 getTint() {
        return tint;
    }
}
