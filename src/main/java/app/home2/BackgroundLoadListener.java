package app.home2;

import android.graphics.drawable.Drawable;

import com.talrerel.osmose.android.util.views.TalrerelImageView;

public final class BackgroundLoadListener implements b0.f_2 {
    public final HomeViewHolder owner;

    public BackgroundLoadListener(HomeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void b(Object model, c0.i_2 target) {
    }

    /**
     * Posts the same 500 ms delayed task as the photo listener, but to the owner's background
     * view. Whenever it returns, it returns false.
     */
    @Override
    public boolean a(Object uri, Object model, c0.i_2 target, l.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) uri;
        final TalrerelImageView defaultBackground = HomeViewHolder.getBackgroundView(this.owner);
        // A null background view never reaches the post; that path ends in a thrown exception.
        if (defaultBackground != null) {
            defaultBackground.postDelayed(new com.google.android.material.bottomappbar.a_2(defaultBackground), 500L);
            return false;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("defaultBackground");
        throw null;
    }
}
