package app.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;

/**
 * Integer material attribute holding the version of the shader a PBR material was authored for
 * (10 and 21 switch on the SHADER_VERSION_ defines).
 */
public class IntAttribute2 extends IntAttribute {
    public static final long TYPE = register("shaderVersion");

    public IntAttribute2(final long type, final int value) {
        super(type, value);
    }

    @Override
    public Attribute copy() {
        return new IntAttribute2(type, value);
    }
}
