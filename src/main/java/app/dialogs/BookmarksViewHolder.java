/*
 * Holds a root view plus ten child references, each a Kotlin Lazy whose initializer object is
 * given this holder. An initializer runs only on the first getValue call, and its result is cached
 * after that. Only three of the references have typed getters; the rest are reachable only as
 * public fields.
 */
package app.dialogs;

import android.view.View;

import kotlin.Lazy;
import showcase.BaseChooserHolder;

public final class BookmarksViewHolder extends BaseChooserHolder {
    public final Lazy iconView$delegate;
    public final Lazy titleView$delegate;
    public final Lazy messageView;
    public final Lazy positiveButton$delegate;
    public final Lazy footerView$delegate;
    public final Lazy closeButton$delegate;
    public final Lazy contentView;
    public final Lazy optionsGroup$delegate;
    public final Lazy actionButton$delegate;
    public final Lazy laterButton$delegate;

    /**
     * super(root) runs before any Lazy is built. The initializers are only stored here, not run,
     * so creating the holder resolves no child views.
     */
    public BookmarksViewHolder(View root) {
        super(root);
        this.iconView$delegate = kotlin.LazyKt.lazy(new ProcessingContainerLookup(this));
        this.titleView$delegate = kotlin.LazyKt.lazy(new ProcessingMessageLookup(this));
        this.messageView = kotlin.LazyKt.lazy(new ProcessingNegativeLookup(this));
        this.positiveButton$delegate = kotlin.LazyKt.lazy(new ConfirmAction(this));
        this.footerView$delegate = kotlin.LazyKt.lazy(new WaitingContainerLookup(this));
        this.closeButton$delegate = kotlin.LazyKt.lazy(new WaitingMessageLookup(this));
        this.contentView = kotlin.LazyKt.lazy(new BaseController(this));
        this.optionsGroup$delegate = kotlin.LazyKt.lazy(new ProcessingMessageView(this));
        this.actionButton$delegate = kotlin.LazyKt.lazy(new ConfirmButtonLookup(this));
        this.laterButton$delegate = kotlin.LazyKt.lazy(new ProcessingDismissButtonView(this));
    }

    /**
     * The first call runs the initializer and later calls return the cached value. The cast to
     * View fails at call time if the initializer produced something else.
     */
    public final View getIconView() {
        return (View) iconView$delegate.getValue();
    }

    public final View getContentView() {
        return (View) contentView.getValue();
    }

    public final View getFooterView() {
        return (View) footerView$delegate.getValue();
    }
}
