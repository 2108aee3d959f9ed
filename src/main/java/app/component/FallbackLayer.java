/*
 * A Layer constructed with -1 and shared through DEFAULT; the two-argument constructor passes 1
 * instead.
 */
package app.component;

import layout.Layer;

public class FallbackLayer extends Layer {
    public static final FallbackLayer DEFAULT = new FallbackLayer();

    public FallbackLayer() {
        super(-1.0F);
    }

    @SuppressWarnings("unused")
    public FallbackLayer(final float width, final float height) {
        super(1.0F);
    }
}
