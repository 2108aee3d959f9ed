/*
 * A holder for a home slide cell that finds the photo view once. Non-empty cells also get a fixed
 * height from the homeslides item dimension, while empty cells keep whatever height their layout
 * params already carry.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public final class SlideViewHolder extends FlexibleViewHolder {
    public final TalrerelImageView photo;

    public SlideViewHolder(View itemView, FlexibleAdapter adapter, boolean empty) {
        super(itemView, adapter);
        this.photo = (TalrerelImageView) itemView.findViewById(R.id.item_slide_photo);
        // The height is written to the item view's own layout params, and the width is left
        // unchanged.
        if (!empty) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            int dimensionPixelOffset = itemView.getResources().getDimensionPixelOffset(R.dimen.homeslides_recyclers_item_height);
            layoutParams.height = dimensionPixelOffset;
        }
    }
}
