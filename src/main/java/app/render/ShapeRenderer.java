/*
 * Draws colored lines in world space over the 3D view through a libGDX shape renderer built on the
 * first begin. Each frame calls begin, then line for each segment, then end. Dispose frees the
 * renderer, so a later begin builds a new one.
 */
package app.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;

import app.math.Point3D;
import app.scene3.SpriteCache;

/**
 * Draws lines in world space over the 3D view.
 */
public final class ShapeRenderer extends SpriteCache {
    private com.badlogic.gdx.graphics.glutils.ShapeRenderer shapes;

    public ShapeRenderer(final RenderContext renderContext) {
        super(renderContext);
    }

    @Override
    public void begin(final Camera camera) {
        if (shapes == null) {
            shapes = new com.badlogic.gdx.graphics.glutils.ShapeRenderer();
        }
        shapes.setProjectionMatrix(camera.combined);
        shapes.begin(com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType.Line);
    }

    /**
     * Needs a prior begin, since shapes stays null until the first begin creates it.
     */
    public void line(final Point3D from, final Point3D to, final Color color) {
        shapes.setColor(color);
        shapes.line(from.x, from.y, from.z, to.x, to.y, to.z);
    }

    @Override
    public void end() {
        shapes.end();
    }

    public void dispose() {
        if (shapes != null) {
            shapes.dispose();
            shapes = null;
        }
    }
}
