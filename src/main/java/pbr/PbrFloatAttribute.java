package pbr;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;

/**
 * Float material attribute of the PBR materials, adding roughness, metallic and environment
 * coefficients to libGDX's types.
 */
public final class PbrFloatAttribute extends FloatAttribute {
    public static final long ROUGHNESS = register("pbrRoughness");
    public static final long METALLIC = register("pbrMetallic");
    /** How much of the environment the material reflects, 1 by default. */
    public static final long ENVIRONMENT = register("pbrEnvironment");

    public PbrFloatAttribute(final long type, final float value) {
        super(type, value);
    }

    @Override
    public Attribute copy() {
        return new PbrFloatAttribute(type, value);
    }
}
