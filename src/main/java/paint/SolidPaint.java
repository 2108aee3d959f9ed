package paint;

import com.badlogic.gdx.math.Vector4;

/** A plain fill in one colour, with square corners. */
public class SolidPaint implements Paint {
    public final Vector4 color;

    public SolidPaint(final Vector4 color) {
        this.color = color;
    }

    @Override
    public Vector4 getColor() {
        return color;
    }

    @Override
    public float getCornerRadius() {
        return 0.0f;
    }
}
