package app.video;

import android.view.View;

import showcase.BaseChooserHolder;

import core.LazyValue;

import runtime.Intrinsics;

public final class VideoViewHolder extends BaseChooserHolder {
    public final LazyValue thumbnailView = com.bumptech.glide.d_2.m0(new ThumbnailViewInitializer(this));
    public final LazyValue titleView = com.bumptech.glide.d_2.m0(new TitleViewInitializer(this));

    public VideoViewHolder(View root) {
        // Java requires super(root) first, so the null check on root runs only afterwards.
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
    }
}
