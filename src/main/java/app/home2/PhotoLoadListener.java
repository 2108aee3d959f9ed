/*
 * Glide listener for the homepage photo: once the drawable is ready it schedules a delayed task on
 * the photo view and returns false, so Glide still sets the drawable on its target.
 */
package app.home2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.graphics.drawable.Drawable;

import com.talrerel.osmose.android.util.views.TalrerelImageView;

public final class PhotoLoadListener implements RequestListener<Drawable> {
    public final HomepageViewHolder holder;

    public PhotoLoadListener(HomepageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The view keeps its background colour, and Glide shows its error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // getPhoto throws if the holder's views were never bound, so this callback depends on
        // bindViews having run first.
        final TalrerelImageView photo = this.holder.getPhoto();
        // The task is built from the photo view and runs 500 ms after Glide reports the resource
        // ready.
        photo.postDelayed(new com.google.android.material.bottomappbar.a_2(photo), 500L);
        return false;
    }
}
