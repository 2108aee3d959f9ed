/*
 * Holds a configuration row's four child views, looked up once when the holder is built so every
 * bind reuses them.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import eu.davidea.viewholders.FlexibleViewHolder;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationViewHolder
        extends FlexibleViewHolder {
    public final TextView nameView;
    public final TextView priceView;
    public final TalrerelImageView salesCoefficientView;
    public final TalrerelImageView photoView;

    public ConfigurationViewHolder(
            final View itemView,
            final FlexibleAdapter adapter) {
        super(itemView, adapter);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // findViewById returns null when the layout lacks an id; ConfigurationItem checks the
        // name, price and photo views on bind.
        nameView = itemView.findViewById(R.id.item_configuration_name);
        priceView = itemView.findViewById(R.id.item_configuration_price);
        salesCoefficientView = itemView.findViewById(R.id.item_configuration_sales_coefficient);
        photoView = itemView.findViewById(R.id.item_configuration_image);
    }
}
