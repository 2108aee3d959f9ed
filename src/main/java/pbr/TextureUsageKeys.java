package pbr;

/**
 * Texture attribute types of the material usages holding a texture.
 */
public final class TextureUsageKeys {
    private TextureUsageKeys() {
    }

    /**
     * The texture attribute type for usage, registered the first time the usage is asked for.
     */
    public static long keyFor(final Object usage) {
        return PbrTextureAttribute.typeFor("pbrTexture" + usage);
    }
}
