/*
 * View holder for a project navigation row whose three views are each built on first access by
 * their own provider object. The constructor throws when the root view is null.
 */
package app.projects.ui;

import android.view.View;

import showcase.BaseChooserHolder;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectNavigationViewHolder extends BaseChooserHolder {

    public final Lazy titleView;
    public final Lazy subtitleView;
    public final Lazy actionView;

    public ProjectNavigationViewHolder(final View root) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
        this.titleView = kotlin.LazyKt.lazy(new LoadingViewProvider(root, this));
        this.subtitleView = kotlin.LazyKt.lazy(new RecyclerViewProvider(this));
        this.actionView = kotlin.LazyKt.lazy(new EmptyViewProvider(this));
    }
}
