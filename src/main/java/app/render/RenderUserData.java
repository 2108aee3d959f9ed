package app.render;

import app.scene.render.RenderableModel;

/**
 * What the engine hangs on each libGDX renderable it draws: the model the renderable comes from,
 * whose lights and environment the shaders read.
 */
public final class RenderUserData {
    public final RenderableModel model;

    public RenderUserData(final RenderableModel model) {
        this.model = model;
    }
}
