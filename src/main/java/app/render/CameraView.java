package app.render;

import com.badlogic.gdx.graphics.Camera;

/**
 * A view of the scene through one libGDX camera, which the render passes draw through.
 */
public abstract class CameraView extends RecapButtonType {
    public final Camera camera;

    protected CameraView(final Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
