package attributes;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;

import app.model.Binding;
import material.MaterialUsage;

/**
 * The face culling of a material, as the double-sided usage sees it: true draws both faces (no
 * culling), false only the front ones (back faces culled).
 */
public class DoubleSidedAttribute extends IntAttribute implements TypedAttribute {
    public DoubleSidedAttribute(final int cullFace) {
        super(CullFace, cullFace);
    }

    @Override
    public Binding bind(final MaterialUsage usage) {
        return new AttributeBinding(usage, new AttributeBinding.Accessor() {
            @Override
            public Object get() {
                return value == GL20.GL_NONE;
            }

            @Override
            public void set(final Object newValue) {
                value = (Boolean) newValue ? GL20.GL_NONE : GL20.GL_BACK;
            }
        });
    }

    @Override
    public Attribute copy() {
        return new DoubleSidedAttribute(value);
    }
}
