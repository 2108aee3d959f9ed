/*
 * Row holder with no child views, built with the three-argument superclass constructor and false.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public final class EmptyViewHolder extends FlexibleViewHolder {
    public EmptyViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter, false);
    }
}
