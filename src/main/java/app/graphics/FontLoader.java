package app.graphics;

import com.badlogic.gdx.graphics.g3d.utils.RenderContext;

/**
 * The context the 2D overlay of the 3D view is drawn in: the view elements draw through it, one
 * frame at a time.
 */
public abstract class FontLoader {
    /** The GL state of the 3D view, shared with the overlay. */
    public final Object renderContext;

    protected FontLoader(final RenderContext renderContext) {
        this.renderContext = renderContext;
    }

    /** Starts drawing a frame of the overlay. */
    public abstract void beginFrame();

    /** Ends the frame started by {@link #beginFrame()}, flushing what was drawn. */
    public abstract void endFrame();
}
