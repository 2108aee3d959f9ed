/*
 * A recap row for one Configuration, owned by either a ConfigurationAdapter or a
 * ToolRecapPhotoAdapter. Binding fills in the furniture name, the total price, a badge tinted by
 * the sales coefficient and a photo. The photo request uses the owner's request manager and the
 * Glide options that the owner's class keeps for the owner's PhotoStyle. The normal and empty
 * holder paths both build a ConfigurationViewHolder, so both use the same layout.
 */
package com.talrerel.osmose.android.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.bumptech.glide.request.BaseRequestOptions;
import app.ui.AnimationHelper;
import imaging.ViewUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;
import listitems.AbstractSpecialItem;
import org.jetbrains.annotations.NotNull;
import app.sales.ui.SalesCoefficientColors;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.math.BigDecimal;
import java.util.List;

public final class ConfigurationItem
        extends AbstractSpecialItem {
    /** The recap's list (ConfigurationAdapter) or the recap's details panel (ToolRecapPhotoAdapter). */
    public final app.list.BaseItemAdapter owner;

    public ConfigurationItem(
            final app.list.BaseItemAdapter owner,
            final Configuration configuration) {
        super(configuration);
        this.owner = owner;
    }

    @Override
    public final int getLayoutResInternal() {
        return R.layout.item_configuration;
    }

    @Override
    public FlexibleViewHolder createViewHolderInternal(
            final FlexibleAdapter adapter,
            final View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
        return new ConfigurationViewHolder(view, adapter);
    }

    @Override
    public FlexibleViewHolder createEmptyViewHolderInternal(
            final FlexibleAdapter adapter,
            final View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
        return new ConfigurationViewHolder(view, adapter);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bindViewHolderInternal(
            final FlexibleAdapter adapter,
            final FlexibleViewHolder holder,
            final int position,
            @NotNull final List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The holder must be a ConfigurationViewHolder, as built by both creation methods.
        final ConfigurationViewHolder vh = (ConfigurationViewHolder) holder;
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // set up views
        final Context context = vh.itemView.getContext();
        final Comparable content = this.content;
        Intrinsics.checkNotNull(content);
        // Content must be non-null, otherwise the check throws.
        final Configuration config = (Configuration) content;

        final Furniture furniture = config.furniture();

        String name = null;
        if (furniture != null) {
            name = furniture.name();
        }
        final TextView nameView = vh.nameView;
        Intrinsics.checkNotNull(nameView);
        // A missing furniture or name shows an empty string rather than keeping text from the
        // holder's previous row.
        if (name == null) {
            name = "";
        }
        nameView.setText(name);

        final String price = config.prices().totalAsString();
        final TextView priceView = vh.priceView;
        Intrinsics.checkNotNull(priceView);
        // A null price hides the view but keeps its space, and setText(null) clears any old text.
        priceView.setVisibility((price == null) ? View.INVISIBLE : View.VISIBLE);
        priceView.setText(price);

        // set sales coefficient view
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Without furniture the coefficient stays null and is still passed on to pick the colour.
        BigDecimal coeff = null;
        if (furniture != null) {
            coeff = furniture.displayedSalesCoefficient();
        }
        final Integer color = SalesCoefficientColors.salesColor(context, coeff);
        SalesCoefficientColors.applyBadgeTint(vh.salesCoefficientView, color);

        // The photo comes from furniture(true), a separate lookup from the furniture() used for
        // the name.
        final Furniture photoFurniture = config.furniture(true);
        String photoUrl = null;
        if (photoFurniture != null) {
            photoUrl = photoFurniture.mainPhoto();
        }
        // load image preview
        final TalrerelImageView photoView = vh.photoView;
        Intrinsics.checkNotNull(photoView);
        if (photoUrl != null) {
            // The view is reset before each new load.
            AnimationHelper.reset(photoView, null);

            final com.bumptech.glide.RequestBuilder load = owner.getRequestManager(context)
                    .load(photoUrl);
            // Every PhotoStyle has an entry, filled in each adapter's static block, so this
            // lookup finds one.
            final y5.PhotoStyle style = owner instanceof ToolRecapPhotoAdapter
                    ? ((ToolRecapPhotoAdapter) owner).photoStyle : ConfigurationAdapter.getPhotoStyle((ConfigurationAdapter) owner);
            // Options are taken from the map of the same class as the owner's photo style, so
            // style and options always match.
            final Object options = (owner instanceof ToolRecapPhotoAdapter
                    ? ToolRecapPhotoAdapter.glideOptionsByStyle : ConfigurationAdapter.getGlideOptions()).get(style);
            Intrinsics.checkNotNull(options);
            final com.bumptech.glide.RequestBuilder request = load.apply((BaseRequestOptions) options);
            Intrinsics.checkNotNullExpressionValue(request,
                    "glide(context)\n         \u2026E_OPTIONS[mPhotoStyle]!!)");

            vh.photoView.set(ui.GlideHelper.applyPhotoStyle(
                    request, vh.photoView, style, false, 0, 24, null));
        } else {

            // Without a photo, clearing the request manager's load for this view stops an earlier
            // binding's load from replacing the placeholder.
            owner.getRequestManager(context).clear(photoView);
            photoView.setBackgroundColor(ViewUtils.getColor(context, R.color.background));
            photoView.setImageResource(R.drawable.placeholder_no_photo);
        }
    }
}
