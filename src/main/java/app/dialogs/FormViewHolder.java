/*
 * Keeps three lazily resolved view references for a form, two typed as SwitchCompat and one as
 * TextView. Each is built on first access by an initializer object given this holder.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import kotlin.Lazy;
import showcase.BaseChooserHolder;

public final class FormViewHolder extends BaseChooserHolder {
    public final Lazy<androidx.appcompat.widget.SwitchCompat> bodyView;
    public final Lazy<androidx.appcompat.widget.SwitchCompat> footerView;
    public final Lazy<android.widget.TextView> headerView;

    public FormViewHolder(View root) {
        super(root);
        this.headerView = kotlin.LazyKt.lazy(new TermsTextProvider(this));
        this.bodyView = kotlin.LazyKt.lazy(new AnalyticsSwitchLookup(this));
        this.footerView = kotlin.LazyKt.lazy(new CrashSwitchLookup(this));
    }

    /**
     * Left empty, so nothing is bound here and the views resolve only when a Lazy field is read.
     */
    @Override
    public final void initViews(Bundle bundle) {
    }
}
