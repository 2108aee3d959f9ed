package app.model;

import math.transform.MatrixValue;
import render.geometry.GeometryRenderer;
import textures.TextureProvider;

/**
 * Decorator over a {@link GeometryRenderer}, used as a base for adding/overriding capabilities
 * while forwarding the rest to the wrapped instance.
 */
public abstract class DecoratedItem implements GeometryRenderer {
    /**
     * Must be non-null; the forwarding methods call it without checks.
     */
    final public GeometryRenderer wrapped;

    public DecoratedItem(final GeometryRenderer wrapped) {
        this.wrapped = wrapped;
    }

    public abstract void apply(final MatrixValue matrix);

    /**
     * Final so every decorator forwards buffer and texture provider unchanged; subclasses can only
     * add behaviour through apply.
     */
    @Override
    public final DecoratedItem getBuffer() {
        return this.wrapped.getBuffer();
    }

    @Override
    public final TextureProvider getTextureProvider() {
        return this.wrapped.getTextureProvider();
    }
}
