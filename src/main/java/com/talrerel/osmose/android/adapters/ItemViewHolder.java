package com.talrerel.osmose.android.adapters;

import android.view.View;

import baseholders.BaseItemHolder;
import itemlist.ItemAdapter;

/**
 * CartItemDelegate casts every holder it binds to this type, so its holders must extend it.
 */
public abstract class ItemViewHolder extends BaseItemHolder {
    public ItemViewHolder(View view, ItemAdapter adapter) {
        super(view, adapter);
    }
}
