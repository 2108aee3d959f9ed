package app.attributes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;

/**
 * Texture attribute that knows the name its shader flags are written with: the alias its type was
 * registered under (diffuseTexture gives diffuseTextureFlag and diffuseTextureTexCoordN).
 */
public class TextureAttribute2 extends TextureAttribute {
    /** The alpha mask texture, whose defines are always alphaMaskFlag and alphaMaskTexCoordN. */
    public static final long ALPHA_MASK = typeOf("alphaMask");

    public final String name;

    /**
     * The attribute type registered under alias; it is accepted as a texture type from then on.
     * The same alias always gives the same type.
     */
    public static long typeOf(final String alias) {
        final long type = register(alias);
        Mask |= type;
        return type;
    }

    public TextureAttribute2(final long type, final TextureDescriptor<Texture> texture, final float offsetU,
            final float offsetV, final float scaleU, final float scaleV, final int uvIndex) {
        super(type, texture, offsetU, offsetV, scaleU, scaleV, uvIndex);
        this.name = getAttributeAlias(type);
    }

    protected TextureAttribute2(final TextureAttribute2 copyFrom) {
        super(copyFrom);
        this.name = copyFrom.name;
    }

    @Override
    public Attribute copy() {
        return new TextureAttribute2(this);
    }
}
