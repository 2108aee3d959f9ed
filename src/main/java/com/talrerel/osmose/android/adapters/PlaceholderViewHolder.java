package com.talrerel.osmose.android.adapters;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * The holder of a cart row that shows no data: the separators and the empty space at the top of
 * the list (see CartItemDelegate).
 */
public final class PlaceholderViewHolder extends ItemViewHolder {
    public PlaceholderViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }
}
