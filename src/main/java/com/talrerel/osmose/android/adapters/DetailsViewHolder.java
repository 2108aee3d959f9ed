/*
 * Keeps the views of a datasheet's details row, found once by id when the holder is made, so the
 * binder reads fields instead of searching the layout on every bind; all but the request-info
 * button are public final fields.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrerel.osmose.android.seguin.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * The details row of a datasheet: the furniture's name, its price block (label, price, ecotax and
 * the icon of the price detail popup), the two rows of actions and the request-info button.
 * DatasheetViewBinder fills them.
 */
public final class DetailsViewHolder extends BaseViewHolder {
    public final TextView nameView;
    public final View priceView;
    public final View priceLabel;
    public final TextView priceText;
    public final View priceDetailIcon;
    public final TextView ecotaxText;
    public final LinearLayout primaryActions;
    public final LinearLayout secondaryActions;
    private final Button requestInfoButton;

    /**
     * Each field is set from the item view's layout; an id missing from that layout leaves its
     * field null, since findViewById returns null.
     */
    public DetailsViewHolder(@NonNull View itemView, @NonNull FlexibleAdapter adapter) {
        super(itemView, adapter);
        nameView = itemView.findViewById(R.id.fragment_description_details_name);
        priceView = itemView.findViewById(R.id.fragment_description_details_price);
        priceLabel = itemView.findViewById(R.id.fragment_description_details_price_label);
        priceText = itemView.findViewById(R.id.fragment_description_details_price_text);
        priceDetailIcon = itemView.findViewById(R.id.fragment_description_details_price_detail_icon);
        ecotaxText = itemView.findViewById(R.id.fragment_description_details_ecotax);
        primaryActions = itemView.findViewById(R.id.fragment_description_details_primary_actions);
        secondaryActions = itemView.findViewById(R.id.fragment_description_details_secondary_actions);
        requestInfoButton = itemView.findViewById(R.id.fragment_description_details_request_info);
    }

    /**
     * The request-info button is the one view kept private, so callers reach it only through this
     * accessor.
     */
    public final Button requestInfoButton() {
        return requestInfoButton;
    }
}
