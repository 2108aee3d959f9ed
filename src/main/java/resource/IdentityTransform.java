package resource;

import com.bumptech.glide.g;

import java.security.MessageDigest;

import transform.Transformation;

import engine.Resource;

/**
 * Identity transformation that returns the {@link Resource} unchanged.
 */
public final class IdentityTransform implements Transformation {
    /**
     * Shared instance; the class holds no state.
     */
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    @Override
    public final Resource transform(g context, Resource resource, int outWidth, int outHeight) {
        // The requested width and height are ignored.
        return resource;
    }

    /**
     * Adds nothing to the digest, so the disk cache key is unaffected.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
