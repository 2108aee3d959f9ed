/*
 * Holds the photo, name and title views of a recap banner row, found once by id at construction.
 * RecapItemAdapter creates it for every non-empty row and fills these views when binding CART_ITEM
 * entries.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public final class RecapBannerViewHolder extends RecapViewHolder {

    public final TalrerelImageView photoView;

    public final TextView nameView;

    public final TextView titleView;

    public RecapBannerViewHolder(@NonNull View itemView, @NonNull FlexibleAdapter adapter) {
        super(itemView, adapter);

        photoView = itemView.findViewById(R.id.item_recap_banner_photo);
        nameView = itemView.findViewById(R.id.item_recap_banner_name);
        titleView = itemView.findViewById(R.id.item_recap_banner_title);
    }
}
