/*
 * Supplies the 3D view's label font: getFont creates libGDX's default bitmap font on its first
 * call and returns that same font after, until dispose frees it and a later call creates another.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;

import app.scene3.GoogleFontLoader;

/**
 * The font of the 3D view's labels: libGDX's default font.
 */
public final class TextRenderer extends GoogleFontLoader {
    private BitmapFont font;

    public TextRenderer(final RenderContext renderContext) {
        super(renderContext);
    }

    @Override
    public BitmapFont getFont() {
        if (font == null) {
            font = new BitmapFont();
        }
        return font;
    }

    public void dispose() {
        if (font != null) {
            font.dispose();
            font = null;
        }
    }
}
