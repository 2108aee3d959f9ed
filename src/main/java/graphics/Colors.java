package graphics;

import com.badlogic.gdx.math.Vector4;

/** The colours of the engine's labels (r, g, b, a). */
public final class Colors {
    /** The text of the labels: white. */
    public static final Vector4 FONT_COLOR = new Vector4(1.0f, 1.0f, 1.0f, 1.0f);
    /** The outline of the labels' text, and the tint of bordered labels: dark grey. */
    public static final Vector4 OUTLINE_COLOR = new Vector4(0.2f, 0.2f, 0.2f, 1.0f);

    private Colors() {
    }
}
