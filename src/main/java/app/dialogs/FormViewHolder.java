package app.dialogs;

import android.os.Bundle;
import android.view.View;

import lang.LazyValue;
import showcase.BaseChooserHolder;

/**
 * Holds three views wrapped in LazyValue; the constructor stores the wrappers and looks up
 * nothing.
 */
public final class FormViewHolder extends BaseChooserHolder {
    public final LazyValue bodyView;
    public final LazyValue footerView;
    public final LazyValue headerView;

    public FormViewHolder(View root) {
        super(root);
        this.headerView = com.bumptech.glide.d_2.m0(new TermsTextProvider(this));
        this.bodyView = com.bumptech.glide.d_2.m0(new AnalyticsSwitchLookup(this));
        this.footerView = com.bumptech.glide.d_2.m0(new CrashSwitchLookup(this));
    }

    @Override
    public final void initViews(Bundle bundle) {
    }
}
