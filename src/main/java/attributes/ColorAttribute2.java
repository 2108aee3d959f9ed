/*
 * Makes a libGDX colour attribute bindable to material usages. Each accessor given to
 * AttributeBinding reads and writes the inherited color field, so every binding made by bind works
 * on the same colour.
 */
package attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.Vector4;

import app.model.Binding;
import material.MaterialUsage;

/** A colour attribute whose usages read and write its colour as a Vector4 (r, g, b, a). */
public class ColorAttribute2 extends ColorAttribute implements TypedAttribute {
    public ColorAttribute2(final long type, final float r, final float g, final float b, final float a) {
        super(type, r, g, b, a);
    }

    @Override
    public Binding bind(final MaterialUsage usage) {
        return new AttributeBinding(usage, new AttributeBinding.Accessor() {
            @Override
            public Object get() {
                // A new Vector4 is built on each read, so changing the returned vector leaves the
                // colour as it is until it is passed to set.
                return new Vector4(color.r, color.g, color.b, color.a);
            }

            @Override
            public void set(final Object value) {
                final Vector4 v = (Vector4) value;
                // The value must be a Vector4, or the cast throws; x, y, z and w go to r, g, b and
                // a, so (1, 0, 0, 0.5) gives half-transparent red.
                color.set(v.x, v.y, v.z, v.w);
            }
        });
    }

    @Override
    public Attribute copy() {
        // Builds a ColorAttribute2 rather than a plain ColorAttribute, so the copy can still be
        // bound.
        return new ColorAttribute2(type, color.r, color.g, color.b, color.a);
    }
}
