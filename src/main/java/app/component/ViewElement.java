package app.component;

import com.talrerel.toolbox.editiontools.component_manager.Component;

import com.badlogic.gdx.math.Vector2;
import app.graphics.FontLoader;

/**
 * A view element is a component rendered to screen by the {@link RenderComponent}.
 */
public abstract class ViewElement implements Component {

    /**
     * The reference is final, but x and y are changed in place by setPosition.
     */
    public final Vector2 position = new Vector2(0.0F, 0.0F);
    public boolean enabled = true;

    /**
     * Registers an entry for specific concrete type of {@link ViewElement}
     * that should be accessible from generic declarations.
     *
     * @param mask used as a key
     * @param creator creator bound to mask
     * @return new mask for new entry or previous mask in case of duplicate call
     */
    @SuppressWarnings("SameParameterValue")
    public static long register(
            final String mask, final ComponentCreator creator
    ) {
        // A mask already present keeps its first creator; the new creator is dropped.
        final int i = RenderComponent.entries.indexOf(mask);
        if (i < 0) {
            final long bit = 1L << RenderComponent.entries.size;
            RenderComponent.entries.add(mask);
            RenderComponent.registry.put(bit, creator);
            return bit;
        }
        // Java uses only the low six bits of a long shift count, so index 64 yields the same bit
        // as 0.
        return 1L << i;
    }

    /**
     * Should set render offset/absolute position (used for fine tuning).
     *
     * @param x coordinate
     * @param y coordinate
     */
    public void setPosition(final float x, final float y) {
        this.position.x = x;
        this.position.y = y;
    }

    public abstract Vector2 getPosition();

    public abstract FallbackLayer layout(final float width, final float height);

    /**
     * Should render the view element using the provided context.
     *
     * @param screenContext rendering context
     */
    public abstract void render(final FontLoader screenContext);

    public abstract void renderOverlay(final FontLoader screenContext);

    /**
     * Should dispose all resources allocated through this view element.
     */
    @Override
    public void dispose() {

    }

    @Override
    public final void disable() {
        this.enabled = false;
    }

    @Override
    public final void enable() {
        this.enabled = true;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final int getTypeId() {
        // Every view element reports the render component type, so only RenderComponent creates
        // and renders it.
        return RenderComponent.typeId;
    }

}
