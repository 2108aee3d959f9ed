/*
 * Wraps an orthographic camera, either a new one or a given one, in a CameraView, and reads its
 * zoom by casting the inherited camera field.
 */
package app.render;

import com.badlogic.gdx.graphics.OrthographicCamera;

public final class OrthographicView extends CameraView {

    public float getZoom() {
        return ((OrthographicCamera) camera).zoom;
    }

    public OrthographicView() {
        super(new OrthographicCamera());
    }

    public OrthographicView(final OrthographicCamera camera) {
        super(camera);
    }

}
