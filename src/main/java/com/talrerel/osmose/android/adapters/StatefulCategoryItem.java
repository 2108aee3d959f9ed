package com.talrerel.osmose.android.adapters;

import com.talrerel.osmose.core.model.objects.server.Category;

/**
 * A row of a CategoryGridAdapter showing a category, which keeps the display state built for it
 * (CategoryGridAdapter.buildCellState) until it is set again.
 */
public interface StatefulCategoryItem {
    Category category();

    AdapterItemHolder state();

    void setState(AdapterItemHolder state);
}
