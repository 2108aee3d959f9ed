package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;

import app.cart.ConfigurationCartItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * The holder of a configuration row of the cart (see CartItemDelegate): its photo, name,
 * reference, price, quantity and creation date, and its duplicate and remove buttons, which go to
 * the cart's listener with the row's item.
 */
public final class RecapButtonType extends ItemViewHolder {
    public final View separator;
    public final View background;
    public final TextView creationDate;
    public final ImageView thumbnail;
    public final TextView price;
    public final TextView name;
    public final View displayableIcon;
    public final TextView reference;
    public final TextView quantity;

    public RecapButtonType(final CartItemListener callbacks, View view, FlexibleAdapter adapter) {
        super(view, adapter);
        separator = view.findViewById(R.id.item_cart_separator);
        background = view.findViewById(R.id.item_cart_background);
        creationDate = view.findViewById(R.id.item_cart_creation_date);
        thumbnail = view.findViewById(R.id.item_cart_thumbnail);
        price = view.findViewById(R.id.item_cart_price);
        name = view.findViewById(R.id.item_cart_name);
        displayableIcon = view.findViewById(R.id.item_cart_displayable_icon);
        reference = view.findViewById(R.id.item_cart_reference);
        quantity = view.findViewById(R.id.item_cart_quantity);
        view.findViewById(R.id.item_cart_duplicate).setOnClickListener(v -> {
            ConfigurationCartItem item = boundItem();
            if (item != null) {
                callbacks.duplicateConfiguration(item, getFlexibleAdapterPosition());
            }
        });
        view.findViewById(R.id.item_cart_delete).setOnClickListener(v -> {
            ConfigurationCartItem item = boundItem();
            if (item != null) {
                callbacks.deleteConfiguration(item);
            }
        });
    }

    /** The configuration item of the row bound to this holder; null while it is bound to none. */
    private ConfigurationCartItem boundItem() {
        IFlexible item = mAdapter.getItem(getFlexibleAdapterPosition());
        if (item instanceof CartItemDelegate && ((CartItemDelegate) item).content instanceof ConfigurationCartItem) {
            return (ConfigurationCartItem) ((CartItemDelegate) item).content;
        }
        return null;
    }
}
