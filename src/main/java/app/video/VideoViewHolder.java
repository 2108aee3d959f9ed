package app.video;

import android.view.View;

import showcase.BaseChooserHolder;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class VideoViewHolder extends BaseChooserHolder {
    public final LazyValue thumbnailView = kotlin.LazyKt.lazy(new ThumbnailViewInitializer(this));
    public final LazyValue titleView = kotlin.LazyKt.lazy(new TitleViewInitializer(this));

    public VideoViewHolder(View root) {
        // Java requires super(root) first, so the null check on root runs only afterwards.
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
    }
}
