/*
 * Abstract holder base adding nothing to FlexibleViewHolder; the cart delegate casts bound holders
 * to it.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import eu.davidea.viewholders.FlexibleViewHolder;
import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class ItemViewHolder extends FlexibleViewHolder {
    public ItemViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }
}
