package app.light;

import com.badlogic.gdx.math.Vector3;

/**
 * A light shining from far away in one direction.
 */
public class DirectionalLightSource {
    /** Colour times intensity, per channel. */
    public final Vector3 color = new Vector3(1.0f, 1.0f, 1.0f);
    /** Where the light goes, in world space, or relative to the camera when it follows it. */
    public final Vector3 direction = new Vector3(0.0f, -1.0f, 0.0f);
    /** True when the light turns with the camera. */
    public boolean followCamera;
}
