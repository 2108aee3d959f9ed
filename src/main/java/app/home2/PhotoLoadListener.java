package app.home2;

import android.graphics.drawable.Drawable;

import com.talrerel.osmose.android.util.views.TalrerelImageView;

public final class PhotoLoadListener implements b0.f_2 {
    public final HomepageViewHolder holder;

    public PhotoLoadListener(HomepageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void b(Object model, c0.i_2 target) {
    }

    @Override
    public boolean a(Object uri, Object model, c0.i_2 target, l.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) uri;
        final TalrerelImageView photo = this.holder.getPhoto();
        photo.postDelayed(new com.google.android.material.bottomappbar.a_2(photo), 500L);
        return false;
    }
}
