/*
 * Holds the views of two row layouts. The CartRowListener constructor finds a cart project row's
 * name, last update and subtitle and wires its save and delete buttons to the callbacks, each
 * fetching the bound row's content at click time. The other constructor, unless compact, looks up
 * the nine views of a project list row. Fields that a constructor does not set stay null.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import eu.davidea.viewholders.FlexibleViewHolder;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * ViewHolder for project items.
 */
public final class ProjectViewHolder
        extends ItemViewHolder {
    /**
     * This field and the eight after it stay null for compact holders and for those built by the
     * cart constructor.
     */
    public TextView dateView;

    public TextView customerView;

    public TextView loginView;

    public TextView nameView;

    public TextView totalPriceView;

    public TextView productCountView;

    public TalrerelImageView photoView;

    public View removeButton;

    public View visualizeButton;

    /** The project row of the cart (see CartItemDelegate): its name, last update and subtitle. */
    public TextView name;

    public TextView lastUpdate;

    public TextView subtitleView;

    /**
     * Builds the holder of a project row of the cart, whose save and remove buttons go to the
     * cart's listener with the row's item.
     */
    @SuppressWarnings("unchecked")
    public ProjectViewHolder(final CartRowListener callbacks, final View itemView, final FlexibleAdapter adapter) {
        super(itemView, adapter);
        name = itemView.findViewById(R.id.item_cart_project_name);
        lastUpdate = itemView.findViewById(R.id.item_cart_project_last_update);
        subtitleView = itemView.findViewById(R.id.item_cart_project_subtitle);
        // The item and position are read when the click happens, so a row that has moved still
        // reports its current place.
        itemView.findViewById(R.id.item_cart_project_save).setOnClickListener(v -> {
            Object item = boundItem();
            // A click while no ListItem is bound does nothing.
            if (item != null) {
                // Save gets the item and its current position; delete gets only the item.
                callbacks.saveAsNewProject(item, getFlexibleAdapterPosition());
            }
        });
        itemView.findViewById(R.id.item_cart_project_delete).setOnClickListener(v -> {
            Object item = boundItem();
            if (item != null) {
                callbacks.deleteProject(item);
            }
        });
    }

    /** The content (the cart project item) of the row bound to this holder; null while it is bound to none. */
    private Object boundItem() {
        // A position with no item, or an item that is not a ListItem, fails the instanceof check,
        // so the method returns null.
        Object item = mAdapter.getItem(getFlexibleAdapterPosition());
        return item instanceof listitems.ListItem ? ((listitems.ListItem) item).content() : null;
    }

    /**
     * Builds the holder.
     *
     * @param compact if true the item views are not looked up
     */
    public ProjectViewHolder(
            @NotNull final View itemView,
            @NotNull final FlexibleAdapter adapter,
            final boolean compact) {
        super(itemView, adapter);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        // A compact holder skips every lookup below.
        if (!compact) {
            final View date = itemView.findViewById(R.id.item_project_date);
            // Each lookup is checked, so a layout missing one of these ids throws here, not later
            // on bind.
            Intrinsics.checkNotNullExpressionValue(date, "itemView.findViewById(R.id.item_project_date)");
            dateView = (TextView) date;

            final View customer = itemView.findViewById(R.id.item_project_customer);
            Intrinsics.checkNotNullExpressionValue(customer, "itemView.findViewById(R.id.item_project_customer)");
            customerView = (TextView) customer;

            final View login = itemView.findViewById(R.id.item_project_login);
            Intrinsics.checkNotNullExpressionValue(login, "itemView.findViewById(R.id.item_project_login)");
            loginView = (TextView) login;

            final View name = itemView.findViewById(R.id.item_project_name);
            Intrinsics.checkNotNullExpressionValue(name, "itemView.findViewById(R.id.item_project_name)");
            nameView = (TextView) name;

            final View totalPrice = itemView.findViewById(R.id.item_project_total_price);
            Intrinsics.checkNotNullExpressionValue(totalPrice, "itemView.findViewById(R.\u2026item_project_total_price)");
            totalPriceView = (TextView) totalPrice;

            final View productCount = itemView.findViewById(R.id.item_project_product_count);
            Intrinsics.checkNotNullExpressionValue(productCount, "itemView.findViewById(R.\u2026em_project_product_count)");
            productCountView = (TextView) productCount;

            final View photo = itemView.findViewById(R.id.item_project_photo);
            Intrinsics.checkNotNullExpressionValue(photo, "itemView.findViewById(R.id.item_project_photo)");
            // The photo must be a TalrerelImageView, or the cast throws.
            photoView = (TalrerelImageView) photo;

            final View remove = itemView.findViewById(R.id.item_project_button_remove);
            Intrinsics.checkNotNullExpressionValue(remove, "itemView.findViewById(R.\u2026em_project_button_remove)");
            removeButton = remove;

            final View visualize = itemView.findViewById(R.id.item_project_visualize);
            Intrinsics.checkNotNullExpressionValue(visualize, "itemView.findViewById(R.id.item_project_visualize)");
            visualizeButton = visualize;
        }
    }
}
