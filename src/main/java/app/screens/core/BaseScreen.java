package app.screens.core;

import app.geometry.Size;
import app.render.RenderQueue;

import com.badlogic.gdx.utils.Disposable;

import platform.Platform;

/**
 * A screen that the platform builds from its registered factory (Platform.register gives each kind
 * its type id) and keeps until it is disposed: each frame it is updated, then rendered; it is laid
 * out again when the surface changes size.
 */
public abstract class BaseScreen implements Disposable {

    /** Moves the screen's content on by the time of one frame. */
    public abstract void update();

    /** Draws the screen's content. */
    public abstract void render();

    /** Lays the screen out for the new surface size. */
    public abstract void resize(Size size);

    /** Whether the screens below this one stay visible through it. */
    public abstract boolean isTransparent();

    /** The queue the screen's frame is drawn from. */
    public abstract RenderQueue getRenderQueue();

    /** The id that Platform.register gave the screen's kind. */
    public abstract int getTypeId();

    /**
     * Subclasses release their own content first, then call this: the platform forgets the
     * screen, so that the next Platform.getScreen for its type builds a new one.
     */
    @Override
    public void dispose() {
        Platform.forgetScreen(getTypeId());
    }
}
