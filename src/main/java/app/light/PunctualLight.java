package app.light;

import com.badlogic.gdx.math.Vector3;

/**
 * A light shining from a point in every direction.
 */
public class PunctualLight {
    /** Colour times intensity, per channel. */
    public final Vector3 color = new Vector3(1.0f, 1.0f, 1.0f);
    /** Where the light is, in world space, or relative to the camera when it follows it. */
    public final Vector3 position = new Vector3();
    /** True when the light moves with the camera. */
    public boolean followCamera;
}
