package labels;

import com.badlogic.gdx.math.Vector4;

import fonts.TextMeasurer;

/** How a label's text is drawn: the font that renders and measures it, and the tint it takes. */
public abstract class LabelStyle {
    public final TextMeasurer renderer;

    protected LabelStyle(final TextMeasurer renderer) {
        this.renderer = renderer;
    }

    /** The tint the text is drawn with (r, g, b, a); white leaves the font's colours. */
    public abstract Vector4 getTint();

    /** The width and height of text in this style. */
    public float[] measure(final String text) {
        return renderer.measure(text);
    }
}
