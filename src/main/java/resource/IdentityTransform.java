/*
 * Implements Glide's Transformation as a pass-through: transform returns the same resource
 * whatever the context or target size, and updateDiskCacheKey adds nothing to the digest, so cache
 * keys are unaffected.
 */
package resource;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

/**
 * Identity transformation that returns the {@link Resource} unchanged.
 */
public final class IdentityTransform implements Transformation {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
