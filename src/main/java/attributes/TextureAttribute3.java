/*
 * Makes a libGDX texture attribute bindable to material usages through the inherited texture
 * descriptor. A read returns only the descriptor's texture. A write takes either a whole
 * TextureDescriptor, whose texture and settings replace the current ones, or a bare Texture, which
 * replaces only the texture.
 */
package attributes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;

import app.model.Binding;
import material.MaterialUsage;

/**
 * A texture attribute whose usages read its Texture (null before one is set) and set a Texture
 * or a TextureDescriptor.
 */
public class TextureAttribute3 extends TextureAttribute implements TypedAttribute {
    public TextureAttribute3(final long type) {
        super(type);
    }

    /**
     * Used by copy, so the copy keeps this subclass and can still be bound.
     */
    protected TextureAttribute3(final TextureAttribute3 copyFrom) {
        super(copyFrom);
    }

    @Override
    public Binding bind(final MaterialUsage usage) {
        return new AttributeBinding(usage, new AttributeBinding.Accessor() {
            @Override
            public Object get() {
                return textureDescription.texture;
            }

            // The cast is unchecked because of erasure, so a descriptor of another texture type is
            // not caught here.
            @SuppressWarnings("unchecked")
            @Override
            public void set(final Object value) {
                // The descriptor case is tested first. Any other value is cast to Texture: a null
                // value clears the texture, and a value of another type throws.
                if (value instanceof TextureDescriptor) {
                    textureDescription.set((TextureDescriptor<Texture>) value);
                } else {
                    textureDescription.texture = (Texture) value;
                }
            }
        });
    }

    @Override
    public Attribute copy() {
        // Builds a TextureAttribute3 through the copy constructor rather than a plain
        // TextureAttribute.
        return new TextureAttribute3(this);
    }
}
