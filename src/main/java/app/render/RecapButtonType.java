package app.render;

import app.math.Point3D;

import com.badlogic.gdx.graphics.Camera;

/**
 * A view's camera as the engine's frame tasks use it: where it stands, and the refresh of its
 * matrices once it moved.
 */
public abstract class RecapButtonType {

    public abstract Camera getCamera();

    /** The camera's position in world space, as a new point. */
    public Point3D getPosition() {
        return new Point3D(getCamera().position);
    }

    /** Recomputes the camera's matrices from its position, direction and lens. */
    public void refresh() {
        getCamera().update();
    }
}
