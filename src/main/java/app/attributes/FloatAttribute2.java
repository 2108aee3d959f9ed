package app.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;

/**
 * Float material attribute adding the engine's own types to libGDX's: PBR roughness and metallic,
 * and the diffuse coefficient of the Lambert materials.
 */
public class FloatAttribute2 extends FloatAttribute {
    public static final long ROUGHNESS = register("roughness");
    public static final long METALLIC = register("metallic");
    public static final long DIFFUSE_COEFF = register("diffuseCoeff");

    public FloatAttribute2(final long type, final float value) {
        super(type, value);
    }

    @Override
    public Attribute copy() {
        return new FloatAttribute2(type, value);
    }
}
