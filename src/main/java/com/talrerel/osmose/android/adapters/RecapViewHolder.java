/*
 * Caches the child views a recap row needs, choosing which ones to look up from the row's
 * ConfigurationViewType. Every constructor goes through the two-argument one, which stores the
 * root view. The typed constructor then fills only the fields that type's layout has and leaves
 * the rest null. Binding code must therefore check the row type before touching a field such as
 * quantity or mainContainer.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import eu.davidea.viewholders.FlexibleViewHolder;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class RecapViewHolder extends FlexibleViewHolder {
    /** The row's root view, which the banner rows size and listen to. */
    public final View container;
    /**
     * These fields are non-final so the typed constructor can assign them after delegating. Any
     * field not listed for a type stays null.
     */
    public View variantLayout;
    public TextView price;
    public TextView title;
    public TextView details;
    public TextView extraInformation;
    public LinearLayout mainContainer;
    public TalrerelImageView furnitureSalesCoefficient;
    public TextView quantity;
    public TalrerelImageView photo;
    public TextView itemDescription;
    public Spinner variantSpinner;

    public RecapViewHolder(View view, ConfigurationViewType type, FlexibleAdapter adapter) {
        this(view, adapter);
        // A null type makes this switch throw NullPointerException.
        switch (type) {
            case FURNITURE:
                this.title = (TextView) itemView.findViewById(R.id.item_recap_title);
                this.details = (TextView) itemView.findViewById(R.id.item_recap_details);
                this.extraInformation = (TextView) itemView.findViewById(R.id.item_recap_extra_information);
                this.itemDescription = (TextView) itemView.findViewById(R.id.item_recap_description);
                this.price = (TextView) itemView.findViewById(R.id.item_recap_price);
                this.furnitureSalesCoefficient = (TalrerelImageView) itemView.findViewById(R.id.item_recap_sales_coefficient);
                this.photo = (TalrerelImageView) itemView.findViewById(R.id.item_recap_photo);
                this.variantLayout = itemView.findViewById(R.id.item_recap_furniture_variant_layout);
                this.variantSpinner = (Spinner) itemView.findViewById(R.id.item_recap_furniture_variant_spinner);
                // The variant label is optional: layouts without it skip the text, and both paths
                // return.
                TextView label = (TextView) itemView.findViewById(R.id.item_recap_furniture_variant_label);
                if (label != null) {
                    label.setText(com.bumptech.glide.e.H(com.bumptech.glide.c_2.o(itemView.getContext(), R.string.version)));
                    return;
                }
                return;
            case ACCESSORY:
            case SHADE:
                // Accessory and shade rows share the same lookups, including quantity, which
                // furniture rows never get.
                this.mainContainer = (LinearLayout) itemView.findViewById(R.id.item_recap_main_container);
                this.title = (TextView) itemView.findViewById(R.id.item_recap_title);
                this.price = (TextView) itemView.findViewById(R.id.item_recap_price);
                this.details = (TextView) itemView.findViewById(R.id.item_recap_details);
                this.itemDescription = (TextView) itemView.findViewById(R.id.item_recap_description);
                this.photo = (TalrerelImageView) itemView.findViewById(R.id.item_recap_photo);
                this.quantity = (TextView) itemView.findViewById(R.id.item_recap_quantity);
                return;
            case ACCESSORY_HEADER:
            case SHADE_HEADER:
                // Header rows keep only the price view.
                this.price = (TextView) itemView.findViewById(R.id.item_recap_price);
                return;
            // Any other type stores just the root view.
            default:
                return;
        }
    }

    public RecapViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        this.container = view;
    }
}
