package app.scene3;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;

/**
 * Draws helper shapes into the 3D view, in world space, between {@link #begin(Camera)} and
 * {@link #end()}.
 */
public abstract class SpriteCache {
    public final RenderContext renderContext;

    protected SpriteCache(final RenderContext renderContext) {
        this.renderContext = renderContext;
    }

    /** Starts drawing as seen by camera. */
    public abstract void begin(Camera camera);

    /** Flushes what was drawn since {@link #begin(Camera)}. */
    public abstract void end();
}
