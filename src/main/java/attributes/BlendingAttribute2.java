package attributes;

import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

import app.model.Binding;
import material.MaterialUsage;

/**
 * The blending of a material: the opacity usage reads and writes its opacity (a Float), the
 * blending usage whether it blends (a Boolean).
 */
public class BlendingAttribute2 extends BlendingAttribute implements TypedAttribute {
    /** A copy of copyFrom (a BlendingAttribute), or the default blending when it is null. */
    public BlendingAttribute2(final Object copyFrom) {
        super();
        if (copyFrom != null) {
            final BlendingAttribute other = (BlendingAttribute) copyFrom;
            blended = other.blended;
            sourceFunction = other.sourceFunction;
            destFunction = other.destFunction;
            opacity = other.opacity;
        }
    }

    @Override
    public Binding bind(final MaterialUsage usage) {
        if (usage == MaterialUsage.BLENDING_USAGE) {
            return new AttributeBinding(usage, new AttributeBinding.Accessor() {
                @Override
                public Object get() {
                    return blended;
                }

                @Override
                public void set(final Object value) {
                    blended = (Boolean) value;
                }
            });
        }
        return new AttributeBinding(usage, new AttributeBinding.Accessor() {
            @Override
            public Object get() {
                return opacity;
            }

            @Override
            public void set(final Object value) {
                opacity = ((Number) value).floatValue();
            }
        });
    }

    @Override
    public BlendingAttribute copy() {
        return new BlendingAttribute2(this);
    }
}
