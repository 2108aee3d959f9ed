package app.resources;

import app.cache.TextureCache;

/**
 * The caches the 3D view shares.
 */
public final class CacheProvider {
    private static final TextureCache textureCache = new TextureCache();

    private CacheProvider() {
    }

    public static TextureCache getTextureCache() {
        return textureCache;
    }
}
