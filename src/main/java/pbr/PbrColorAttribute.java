package pbr;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

/**
 * Colour material attribute of the PBR materials; the type is one of libGDX's colour types.
 */
public final class PbrColorAttribute extends ColorAttribute {
    public PbrColorAttribute(final long type, final float r, final float g, final float b, final float a) {
        super(type, r, g, b, a);
    }

    @Override
    public Attribute copy() {
        return new PbrColorAttribute(type, color.r, color.g, color.b, color.a);
    }
}
