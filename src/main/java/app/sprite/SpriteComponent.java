package app.sprite;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import app.component.FallbackLayer;
import app.component.ViewElement;
import app.graphics.FontLoader;
import app.render.MaterialLoader;

/**
 * Draws a region of an icon on the overlay of the 3D view, centred on the element's position, at
 * the icon's size.
 */
public class SpriteComponent extends ViewElement {
    /** What is drawn; nothing while null. */
    public SpriteRegion drawable;

    public SpriteComponent(final SpriteRegion drawable) {
        this.drawable = drawable;
    }

    @Override
    public Vector2 getPosition() {
        return position;
    }

    /** The sprite takes the place of its icon, whatever the space offered. */
    @Override
    public FallbackLayer layout(final float width, final float height) {
        return new FallbackLayer(width, height);
    }

    @Override
    public void render(final FontLoader screenContext) {
        if (drawable == null) {
            return;
        }
        final MaterialLoader context = (MaterialLoader) screenContext;
        final Texture texture = drawable.icon.getTexture();
        final float width = texture.getWidth() * (drawable.u2 - drawable.u);
        final float height = texture.getHeight() * (drawable.v2 - drawable.v);
        context.batch.begin();
        context.batch.draw(texture, position.x - width / 2.0f, position.y - height / 2.0f, width, height,
                drawable.u, drawable.v2, drawable.u2, drawable.v);
        context.batch.end();
    }

    /** A sprite draws nothing over the other elements. */
    @Override
    public void renderOverlay(final FontLoader screenContext) {
    }
}
