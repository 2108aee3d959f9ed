/*
 * Looks up the collection name, collection description and description text views of a description
 * row. The full-description title is set from R.string.description in the constructor only, so
 * rebinding the holder does not refresh it.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.TextView;

import eu.davidea.viewholders.FlexibleViewHolder;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelTextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public final class DescriptionViewHolder extends FlexibleViewHolder {
    public final TextView collectionName;
    public final TextView collectionDescription;
    public final TextView description;

    /**
     * The title view is cast to TalrerelTextView, so the layout must use that view type for its
     * id.
     */
    public DescriptionViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        this.collectionName = (TextView) itemView.findViewById(R.id.fragment_description_details_collection_name);
        this.collectionDescription = (TextView) itemView.findViewById(R.id.fragment_description_details_collection_description);
        this.description = (TextView) itemView.findViewById(R.id.fragment_description_details_description);
        ((TalrerelTextView) itemView.findViewById(R.id.fragment_description_details_fulldesc_title)).setText(com.bumptech.glide.c_2.o(itemView.getContext(), R.string.description));
    }
}
