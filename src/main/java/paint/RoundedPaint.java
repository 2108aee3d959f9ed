package paint;

import com.badlogic.gdx.math.Vector4;

/** A fill in one colour with corners rounded by radius. */
public class RoundedPaint extends SolidPaint {
    public final float radius;

    public RoundedPaint(final Vector4 color, final float radius) {
        super(color);
        this.radius = radius;
    }

    @Override
    public float getCornerRadius() {
        return radius;
    }
}
