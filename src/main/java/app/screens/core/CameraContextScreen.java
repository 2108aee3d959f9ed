package app.screens.core;

import android.support.v4.media.session.g;

import app.geometry.Size;
import app.render.RenderQueue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator;

import core.CameraContext;

import render.RenderHub;

/**
 * A screen of the 3D view, built by FactoryDispatcher from the camera context it is given: each
 * frame it moves the context's camera on and draws through the render phases of RenderHub; a new
 * surface size becomes the camera's viewport.
 */
public abstract class CameraContextScreen extends BaseScreen {
    public final g renderQueue;
    /** What the screen's camera comes from; its manipulator stays null until the view has a camera. */
    public final CameraContext context;

    protected CameraContextScreen(final CameraContext context) {
        this.renderQueue = new g(12, 0);
        this.context = context;
    }

    @Override
    public void update() {
        final CameraManipulator manipulator = context != null ? context.manipulator : null;
        if (manipulator != null) {
            manipulator.update(Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void render() {
        // The scene is drawn by the work of the render phases; the depth buffer is cleared first.
        RenderHub.instance.render(() -> Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT));
    }

    @Override
    public void resize(final Size size) {
        final CameraManipulator manipulator = context != null ? context.manipulator : null;
        if (manipulator != null) {
            final Camera camera = manipulator.getCamera();
            camera.viewportWidth = size.width;
            camera.viewportHeight = size.height;
            camera.update();
        }
    }

    @Override
    public boolean isTransparent() { return false; }

    @Override
    public RenderQueue getRenderQueue() { return renderQueue; }
}
