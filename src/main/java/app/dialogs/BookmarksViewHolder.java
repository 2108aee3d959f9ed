package app.dialogs;

import android.view.View;

import lang.LazyValue;
import showcase.BaseChooserHolder;

/**
 * Holds views wrapped in LazyValue, each built from the lookup object passed in the constructor.
 * Only the icon, content and footer views have typed getters; the rest are read through their
 * fields.
 */
public final class BookmarksViewHolder extends BaseChooserHolder {
    public final LazyValue iconView$delegate;
    public final LazyValue titleView$delegate;
    public final LazyValue messageView;
    public final LazyValue positiveButton$delegate;
    public final LazyValue footerView$delegate;
    public final LazyValue closeButton$delegate;
    public final LazyValue contentView;
    public final LazyValue optionsGroup$delegate;
    public final LazyValue actionButton$delegate;
    public final LazyValue laterButton$delegate;

    public BookmarksViewHolder(View root) {
        super(root);
        this.iconView$delegate = com.bumptech.glide.d_2.m0(new ProcessingContainerLookup(this));
        this.titleView$delegate = com.bumptech.glide.d_2.m0(new ProcessingMessageLookup(this));
        this.messageView = com.bumptech.glide.d_2.m0(new ProcessingNegativeLookup(this));
        this.positiveButton$delegate = com.bumptech.glide.d_2.m0(new ConfirmAction(this));
        this.footerView$delegate = com.bumptech.glide.d_2.m0(new WaitingContainerLookup(this));
        this.closeButton$delegate = com.bumptech.glide.d_2.m0(new WaitingMessageLookup(this));
        this.contentView = com.bumptech.glide.d_2.m0(new BaseController(this));
        this.optionsGroup$delegate = com.bumptech.glide.d_2.m0(new ProcessingMessageView(this));
        this.actionButton$delegate = com.bumptech.glide.d_2.m0(new ConfirmButtonLookup(this));
        this.laterButton$delegate = com.bumptech.glide.d_2.m0(new ProcessingDismissButtonView(this));
    }

    public final View getIconView() {
        // The cast happens on access, so a lookup that yields a non-View throws ClassCastException
        // here, not in the constructor.
        return (View) iconView$delegate.getValue();
    }

    public final View getContentView() {
        return (View) contentView.getValue();
    }

    public final View getFooterView() {
        return (View) footerView$delegate.getValue();
    }
}
