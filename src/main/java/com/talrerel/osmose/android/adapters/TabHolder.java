package com.talrerel.osmose.android.adapters;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The holder of a tappable cart row (see TabClickListener): it tells the row's position in the
 * adapter at the time of the tap.
 */
public class TabHolder extends FlexibleViewHolder {
    public TabHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    /** The position of the row in the adapter, or -1 while it is bound to none. */
    public final int getItemPosition() {
        return getFlexibleAdapterPosition();
    }
}
