package app.catalog.ui;

import android.os.Bundle;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;
import checks.NullChecks;
import kotlin.Lazy;

import java.util.LinkedHashMap;

public final class GridViewHolder extends DualViewHolder
{
    public final Lazy gridLayout = kotlin.LazyKt.lazy(new GridLayoutLookup(this));
    /**
     * Insertion-ordered map, emptied in onDestroy.
     */
    public final LinkedHashMap<app.catalog.Dimension2, DimensionInputHolder> map = new LinkedHashMap<>();
    public final Lazy placeholderView = kotlin.LazyKt.lazy(new PlaceholderViewLookup(this));

    public GridViewHolder(final View view) {
        NullChecks.checkParameterNotNull(view, "root");
        super(view);
    }

    @Override
    public final void onViewCreated(final Bundle bundle) {
    }

    @Override
    public final void onDestroy() {
        // Only the map is cleared. The lazily looked-up views are left as they are.
        this.map.clear();
    }

    public final GridLayout getGridLayout() {
        // The grid view is looked up on the first call.
        return (GridLayout)this.gridLayout.getValue();
    }
}
