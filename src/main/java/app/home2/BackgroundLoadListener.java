/*
 * Glide listener for the home view holder's background image: once the drawable is ready it
 * schedules a delayed task on the background view and returns false, so Glide still puts the
 * drawable on its target.
 */
package app.home2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.graphics.drawable.Drawable;

import com.talrerel.osmose.android.util.views.TalrerelImageView;

public final class BackgroundLoadListener implements RequestListener<Drawable> {
    public final HomeViewHolder owner;

    public BackgroundLoadListener(HomeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The view keeps its background colour, and Glide shows its error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Read from the owner on every call; null means the owner's background view was never set.
        final TalrerelImageView defaultBackground = HomeViewHolder.getBackgroundView(this.owner);
        if (defaultBackground != null) {
            // The task is built from the view itself and runs 500 ms after Glide reports the
            // resource ready.
            defaultBackground.postDelayed(new com.google.android.material.bottomappbar.a_2(defaultBackground), 500L);
            return false;
        }
        // Always throws UninitializedPropertyAccessException, so the throw null after it is never
        // reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("defaultBackground");
        throw null;
    }
}
