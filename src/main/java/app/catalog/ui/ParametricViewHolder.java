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
    public final Lazy headerView = kotlin.LazyKt.lazy(new HeaderViewLookup(this));
    public final Lazy listView = kotlin.LazyKt.lazy(new ListViewLookup(this));
    public final Lazy emptyView = kotlin.LazyKt.lazy(new EmptyViewLookup(this));

    public ParametricViewHolder(final View view) {
        NullChecks.checkParameterNotNull(view, "root");
        super(view);
    }

    @Override
    public final void onViewCreated(final Bundle bundle) {
    }
}
