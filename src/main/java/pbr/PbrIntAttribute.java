package pbr;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;

/**
 * Integer material attribute of the PBR materials, adding the atlas frame count to libGDX's types.
 */
public final class PbrIntAttribute extends IntAttribute {
    /** Number of frames of the atlas texture. */
    public static final long ATLAS_FRAMES = register("pbrAtlasFrames");

    public PbrIntAttribute(final long type, final int value) {
        super(type, value);
    }

    @Override
    public Attribute copy() {
        return new PbrIntAttribute(type, value);
    }
}
