package com.talrerel.osmose.android.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * The divider row between the tabs of a datasheet; it binds nothing.
 */
public final class DividerViewHolder extends BaseViewHolder {
    public DividerViewHolder(@NonNull View itemView, @NonNull FlexibleAdapter adapter) {
        super(itemView, adapter);
    }
}
