package pbr;

import com.badlogic.gdx.graphics.g3d.Attribute;
import app.attributes.FloatAttribute2;

/**
 * Float material attribute of the PBR materials, adding roughness, metallic and environment
 * coefficients to libGDX's types.
 */
public final class PbrFloatAttribute extends FloatAttribute2 {
    public static final long ROUGHNESS = FloatAttribute2.ROUGHNESS;
    public static final long METALLIC = FloatAttribute2.METALLIC;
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
