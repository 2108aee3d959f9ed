package paint;

import com.badlogic.gdx.math.Vector4;

/** How a shape behind or around a label is filled. */
public interface Paint {
    /** The colour it fills with (r, g, b, a). */
    Vector4 getColor();

    /** The radius of the shape's rounded corners; 0 for square corners. */
    float getCornerRadius();
}
