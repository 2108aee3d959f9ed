package app.catalog.ui;

import android.os.Bundle;
import android.view.View;

import checks.NullChecks;
import kotlin.Lazy;

/**
 * Adds header, list and empty views to the dual holder, each looked up lazily from the root.
 */
public final class ParametricViewHolder extends DualViewHolder
{
    private final Lazy<android.widget.RadioGroup> headerView = kotlin.LazyKt.lazy(new RadioGroupProvider(this));
    private final Lazy<? extends android.widget.RadioButton> listView = kotlin.LazyKt.lazy(new MinRadioProvider(this));
    private final Lazy<? extends android.widget.RadioButton> emptyView = kotlin.LazyKt.lazy(new MaxRadioProvider(this));

    public ParametricViewHolder(final View view) {
        super(view);
        NullChecks.checkParameterNotNull(view, "root");
    }

    @Override
    public final void onViewCreated(final Bundle bundle) {
    }

    /** The radio group of the door sizes. */
    public final android.widget.RadioGroup getHeaderView() {
        return this.headerView.getValue();
    }

    /** The radio button of the minimum door size. */
    public final android.widget.RadioButton getListView() {
        return this.listView.getValue();
    }

    /** The radio button of the maximum door size. */
    public final android.widget.RadioButton getEmptyView() {
        return this.emptyView.getValue();
    }
}
