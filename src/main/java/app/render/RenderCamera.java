package app.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;

import app.math.Point3D;
import app.view.ViewState;

/**
 * The camera that draws the 3D view, able to place world points on the screen.
 */
public class RenderCamera extends ViewState {
    public RenderCamera(final Camera camera) {
        super(camera);
    }

    /**
     * The screen position of a world point: x and y in pixels from the bottom-left corner of the
     * viewport, z the depth in [0, 1].
     */
    public Point3D project(final Point3D world) {
        final Vector3 point = camera.project(world.toVector());
        return new Point3D(point);
    }
}
