package pbr;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;

import app.attributes.TextureAttribute2;
import gdxbridge.GdxTexture;

/**
 * Texture material attribute of the PBR materials. Besides libGDX's UV offset and scale it holds
 * the region of the texture used, for atlas textures holding several frames.
 */
public final class PbrTextureAttribute extends TextureAttribute2 {
    /** The atlas texture, whose frames the other textures are tiled by. */
    public static final long ATLAS = typeFor("pbrAtlasTexture");

    public float regionX;
    public float regionY;
    public float regionWidth = 1.0F;
    public float regionHeight = 1.0F;
    public float regionScale = 1.0F;

    /**
     * The attribute type registered under alias; it is accepted as a texture type from then on.
     * The same alias always gives the same type.
     */
    public static long typeFor(final String alias) {
        return typeOf(alias);
    }

    public PbrTextureAttribute(final long type, final GdxTexture texture, final float offsetU, final float offsetV,
            final float scaleU, final float scaleV, final int uvIndex) {
        super(type, new TextureDescriptor<Texture>(texture.texture), offsetU, offsetV, scaleU, scaleV, uvIndex);
    }

    private PbrTextureAttribute(final PbrTextureAttribute copyFrom) {
        super(copyFrom);
        regionX = copyFrom.regionX;
        regionY = copyFrom.regionY;
        regionWidth = copyFrom.regionWidth;
        regionHeight = copyFrom.regionHeight;
        regionScale = copyFrom.regionScale;
    }

    @Override
    public Attribute copy() {
        return new PbrTextureAttribute(this);
    }
}
