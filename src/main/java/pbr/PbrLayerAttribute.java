package pbr;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;

/**
 * Material attribute holding the index of the layer the material is drawn in.
 */
public final class PbrLayerAttribute extends IntAttribute {
    public static final long DRAWABLE_LAYER = register("pbrDrawableLayer");

    public PbrLayerAttribute(final long type, final int layer) {
        super(type, layer);
    }

    @Override
    public Attribute copy() {
        return new PbrLayerAttribute(type, value);
    }
}
