package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.math.Matrix4;

import app.graphics.FontLoader;
import graphics.ResourceSource;

/**
 * Draws the 2D overlay of the 3D view: filled shapes through {@link #shapes}, sprites and text
 * through {@link #batch}, both in screen pixels by {@link #projection}. The stencil helpers let a
 * shape mask what is drawn after it.
 */
public class MaterialLoader extends FontLoader {
    public final Matrix4 projection = new Matrix4();
    public final com.badlogic.gdx.graphics.glutils.ShapeRenderer shapes;
    public final SpriteBatch batch;
    /** The view the frame is drawn for; set before each frame. */
    public ResourceSource resources;

    public MaterialLoader(final RenderContext renderContext) {
        super(renderContext);
        shapes = new com.badlogic.gdx.graphics.glutils.ShapeRenderer();
        batch = new SpriteBatch();
    }

    public void setResources(final ResourceSource resources) {
        this.resources = resources;
    }

    /** Starts filled shapes, blended. */
    @Override
    public void beginFrame() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapes.begin(com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType.Filled);
    }

    @Override
    public void endFrame() {
        shapes.end();
    }

    /** What is drawn from now on writes 1 into the stencil, and only there. */
    public void beginStencil() {
        Gdx.gl.glEnable(GL20.GL_STENCIL_TEST);
        Gdx.gl.glStencilFunc(GL20.GL_ALWAYS, 1, 0xFF);
        Gdx.gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_REPLACE);
        Gdx.gl.glStencilMask(0xFF);
    }

    public void clearStencil() {
        Gdx.gl.glClearStencil(0);
        Gdx.gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);
    }

    /** What is drawn from now on shows only where the stencil holds 1. */
    public void endStencil() {
        Gdx.gl.glStencilFunc(GL20.GL_EQUAL, 1, 0xFF);
        Gdx.gl.glStencilMask(0x00);
    }

    /** Draws everywhere again. */
    public void resetStencil() {
        Gdx.gl.glStencilMask(0xFF);
        Gdx.gl.glDisable(GL20.GL_STENCIL_TEST);
    }

    public void setColorMask(final boolean red, final boolean green, final boolean blue, final boolean alpha) {
        Gdx.gl.glColorMask(red, green, blue, alpha);
    }

    public void setClearColor(final float red, final float green, final float blue, final float alpha) {
        Gdx.gl.glClearColor(red, green, blue, alpha);
    }

    public void dispose() {
        shapes.dispose();
        batch.dispose();
    }
}
