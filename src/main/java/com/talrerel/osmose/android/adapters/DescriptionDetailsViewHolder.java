/*
 * Holds the views of a description details row: two more-info containers and a middle view, found
 * by id in the constructor so binding can reuse them. The more-info title is set once at
 * construction from R.string.information with the row's context, so every holder starts with that
 * title already in place.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelTextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.talrerel.osmose.android.adapters.BaseViewHolder;

public final class DescriptionDetailsViewHolder extends BaseViewHolder {

    public final ViewGroup moreInfoContainer;

    public final ViewGroup moreInfoContainer2;

    public final View middleView;

    public DescriptionDetailsViewHolder(@NonNull View itemView, @NonNull FlexibleAdapter adapter) {
        super(itemView, adapter);

        moreInfoContainer = itemView.findViewById(R.id.fragment_description_details_moreinfo_container);
        moreInfoContainer2 = itemView.findViewById(R.id.fragment_description_details_moreinfo_container2);
        middleView = itemView.findViewById(R.id.middle);

        ((TalrerelTextView) itemView.findViewById(R.id.fragment_description_details_moreinfo_title))
                .setText(com.bumptech.glide.c_2.o(itemView.getContext(), R.string.information));
    }
}
