/*
 * Makes a libGDX number attribute bindable to material usages and registers extra attribute types
 * for it. The accessor given to AttributeBinding reads and writes the inherited value field, and
 * copy builds the same subclass so copies stay bindable.
 */
package attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;

import app.model.Binding;
import material.MaterialUsage;

/** A number attribute whose usages read and write its value as a Float. */
public class FloatAttribute3 extends FloatAttribute implements TypedAttribute {
    /** The engine's number types that libGDX lacks. */
    public static final long SPECULAR_COEF = register("specularCoef");
    public static final long TEXTURE_ROTATION = register("textureRotation");
    public static final long NB_ATLAS_TEXTURE = register("nbAtlasTexture");

    public FloatAttribute3(final long type, final float value) {
        super(type, value);
    }

    @Override
    public Binding bind(final MaterialUsage usage) {
        return new AttributeBinding(usage, new AttributeBinding.Accessor() {
            @Override
            public Object get() {
                // The float is boxed to a Float on the way out.
                return value;
            }

            @Override
            public void set(final Object newValue) {
                // Any Number is taken and narrowed to float, so an Integer 2 becomes 2.0f and a
                // Double 0.25 becomes 0.25f; a value that is not a Number throws on the cast.
                value = ((Number) newValue).floatValue();
            }
        });
    }

    @Override
    public Attribute copy() {
        // Keeps type and value, so a copy made for SPECULAR_COEF still has that type.
        return new FloatAttribute3(type, value);
    }
}
