package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Views of a catalogue row (item_catalog): its name and its photo. A spacer row (empty) has
 * neither, so both stay null.
 */
public final class OpenQuoteCallback extends FlexibleViewHolder {
    public final TextView nameView;
    public final TalrerelImageView backgroundImage;

    public OpenQuoteCallback(View view, FlexibleAdapter adapter, boolean empty) {
        super(view, adapter);
        this.nameView = empty ? null : (TextView) view.findViewById(R.id.item_catalog_name);
        this.backgroundImage = empty ? null : (TalrerelImageView) view.findViewById(R.id.item_catalog_background);
    }
}
