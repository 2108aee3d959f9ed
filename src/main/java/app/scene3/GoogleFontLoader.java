package app.scene3;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;

/**
 * The font the 3D view writes its labels with.
 */
public abstract class GoogleFontLoader {
    public final RenderContext renderContext;

    protected GoogleFontLoader(final RenderContext renderContext) {
        this.renderContext = renderContext;
    }

    /** The font, loaded on first use. */
    public abstract BitmapFont getFont();
}
