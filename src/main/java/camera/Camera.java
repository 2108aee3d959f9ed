package camera;

import app.render.RenderCamera;

/**
 * The camera the dimension labels are placed for.
 */
public class Camera extends RenderCamera {
    public Camera(final com.badlogic.gdx.graphics.Camera camera) {
        super(camera);
    }
}
