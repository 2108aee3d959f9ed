/*
 * A holder for MULTIPLE search rows that binds the label, selected-count and arrow views from the
 * item layout once, at construction. Any other item type is rejected with
 * IllegalArgumentException, and a null type throws NullPointerException from the switch, so this
 * holder must only be built for MULTIPLE rows.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.android.util.views.TalrerelTextView;
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public final class SearchMultipleViewHolder extends FlexibleViewHolder {
    public final TalrerelImageView arrow;
    public final TextView label;
    public final TalrerelTextView selectedCount;

    public SearchMultipleViewHolder(View view, FlexibleAdapter itemAdapter, SearchItem.SearchItemType searchItemType) {
        super(view, itemAdapter);
        switch (searchItemType) {
            case MULTIPLE: {
                // Each cast throws ClassCastException if the layout's view under that id has
                // another type.
                View findViewById = this.itemView.findViewById(R.id.item_search_label);
                this.label = (TextView) findViewById;
                View findViewById2 = this.itemView.findViewById(R.id.item_search_selected_count);
                this.selectedCount = (TalrerelTextView) findViewById2;
                View findViewById3 = this.itemView.findViewById(R.id.item_search_arrow);
                this.arrow = (TalrerelImageView) findViewById3;
                return;
            }
            default:
                throw new IllegalArgumentException("Unsupported about item type");
        }
    }
}
