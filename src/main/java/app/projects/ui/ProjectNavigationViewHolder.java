package app.projects.ui;

import android.view.View;

import showcase.BaseChooserHolder;
import common.LazyValue;
import support.Intrinsics;

/**
 * Holds title, subtitle and action slots as LazyValue fields. Each is built from a provider given
 * this holder.
 */
public final class ProjectNavigationViewHolder extends BaseChooserHolder {

    public final LazyValue titleView;
    public final LazyValue subtitleView;
    public final LazyValue actionView;

    public ProjectNavigationViewHolder(final View root) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
        this.titleView = com.bumptech.glide.d_2.m0(new LoadingViewProvider(root, this));
        this.subtitleView = com.bumptech.glide.d_2.m0(new RecyclerViewProvider(this));
        this.actionView = com.bumptech.glide.d_2.m0(new EmptyViewProvider(this));
    }
}
