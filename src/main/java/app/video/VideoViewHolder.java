/*
 * Chooser holder for a video item that looks up its aspect-ratio frame and surface view only on
 * first access and then reuses them.
 */
package app.video;

import android.view.SurfaceView;
import android.view.View;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import showcase.BaseChooserHolder;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class VideoViewHolder extends BaseChooserHolder {
    /**
     * thumbnailView backs getThumbnailView and titleView backs getTitleView; each getter object
     * runs once, on the first call of its accessor.
     */
    private final Lazy thumbnailView = kotlin.LazyKt.lazy(new AspectFrameGetter(this));
    private final Lazy titleView = kotlin.LazyKt.lazy(new SurfaceViewGetter(this));

    public VideoViewHolder(View root) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
    }

    /** The frame that keeps the video's aspect ratio. */
    public final AspectRatioFrameLayout getThumbnailView() {
        return (AspectRatioFrameLayout) thumbnailView.getValue();
    }

    /** The surface the video plays on. */
    public final SurfaceView getTitleView() {
        return (SurfaceView) titleView.getValue();
    }
}
