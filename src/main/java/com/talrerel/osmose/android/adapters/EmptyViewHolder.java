package com.talrerel.osmose.android.adapters;

import android.view.View;

import itemlist.ItemAdapter;
import viewholders.ItemHolder;

/**
 * Holds no child views; only the bare item view is kept.
 */
public final class EmptyViewHolder extends ItemHolder {
    public EmptyViewHolder(View view, ItemAdapter adapter) {
        super(view, adapter, false);
    }
}
