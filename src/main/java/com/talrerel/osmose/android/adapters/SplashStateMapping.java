package com.talrerel.osmose.android.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import y5.PhotoStyle;

/**
 * Loads the main photo of a cart row into the view it is given, in the photo style of the
 * furniture's category (see CartItemDelegate).
 */
public final class SplashStateMapping implements Function1<ImageView, Unit> {
    public final CartItemListener callbacks;
    public final String photo;
    public final PhotoStyle style;

    public SplashStateMapping(CartItemListener callbacks, String photo, PhotoStyle style) {
        this.callbacks = callbacks;
        this.photo = photo;
        this.style = style;
    }

    @Override
    public Unit invoke(ImageView view) {
        Glide.with(view).load(photo).apply(app.ui.GlideOptionsKt.glideOptions(style)).into(view);
        return Unit.INSTANCE;
    }
}
