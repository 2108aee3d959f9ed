/*
 * View holder for the parametric dimensions grid; it resolves the GridLayout and a second view
 * lazily on first use.
 */
package app.catalog.ui;

import android.os.Bundle;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;
import checks.NullChecks;
import kotlin.Lazy;

import java.util.LinkedHashMap;

public final class GridViewHolder extends DualViewHolder
{
    public final Lazy gridLayout = kotlin.LazyKt.lazy(new ParametricDimensionsGridLookup(this));
    /**
     * One DimensionInputHolder per dimension, kept in insertion order. It is cleared in
     * onDestroyView so entries bound to destroyed views are dropped.
     */
    public final LinkedHashMap<app.catalog.Dimension2, DimensionInputHolder> map = new LinkedHashMap<>();
    public final Lazy placeholderView = kotlin.LazyKt.lazy(new ParametricRadioGroupLookup(this));

    public GridViewHolder(final View view) {
        super(view);
        NullChecks.checkParameterNotNull(view, "root");
    }

    @Override
    public final void onViewCreated(final Bundle bundle) {
    }

    @Override
    public final void onDestroyView() {
        this.map.clear();
    }

    public final GridLayout getGridLayout() {
        return (GridLayout)this.gridLayout.getValue();
    }
}
