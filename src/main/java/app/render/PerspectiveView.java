/*
 * Wraps a new perspective camera in a CameraView and lets callers set its field of view, in
 * degrees, through the inherited camera field.
 */
package app.render;

import com.badlogic.gdx.graphics.PerspectiveCamera;

import graphics.ResourceSource;

public final class PerspectiveView extends CameraView implements ResourceSource {

    public void setFieldOfView(final float fov) {
        ((PerspectiveCamera) camera).fieldOfView = fov;
    }

    public PerspectiveView() {
        super(new PerspectiveCamera());
    }

}
