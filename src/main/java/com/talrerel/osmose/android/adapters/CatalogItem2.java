/*
 * Binds a Catalog into an item_catalog cell. The name goes into the holder's name view. When the
 * catalog has a photo, it loads through the CatalogAdapter's request manager with the locked
 * options stored for the catalog's thumbnail PhotoStyle. Without a photo, the cell shows a
 * placeholder drawable. The holder's views may be absent, so each use is null-checked. Cell size
 * depends on whether the owning adapter is selectable: the cell gets either a fixed width with
 * full height, or a fixed height with full width.
 */
package com.talrerel.osmose.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Document;
import com.talrerel.osmose.core.model.objects.server.Photo;
import documents.DocumentModels;
import com.bumptech.glide.request.BaseRequestOptions;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import listitems.AbstractSpecialItem;
import y5.PhotoStyle;
import ui.GlideHelper;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public final class CatalogItem2 extends AbstractSpecialItem {
    public final CatalogAdapter adapter;

    @Override // listitems.AbstractSpecialItem
    public void bindViewHolderInternal(FlexibleAdapter adapter, FlexibleViewHolder holder, int position, List payloads) {
        Context context;
        Comparable catalogContent = content;
        // nameView can be null in this holder, so the name is set only when the view exists.
        TextView textView = ((OpenQuoteCallback) holder).nameView;
        if (textView != null) {
            textView.setText(((Catalog) catalogContent).getName());
        }
        Catalog catalog = (Catalog) catalogContent;
        Photo photo = catalog.photo();
        TalrerelImageView talrerelImageView = ((OpenQuoteCallback) holder).backgroundImage;
        if (photo != null) {
            if (talrerelImageView != null) {
                // With no image view there is no view context, so null is what reaches
                // getRequestManager.
                context = talrerelImageView.getContext();
            } else {
                context = null;
            }
            RequestManager requestManager = this.adapter.getRequestManager(context);
            Document document = photo.asDocument();
            RequestBuilder request = requestManager.load(DocumentModels.glideModel(document));
            // Options are looked up by the catalog's own thumbnail style, and the same style is
            // passed to applyPhotoStyle below.
            Object options = CatalogAdapter.getGlideOptions().get(catalog.catalogThumbnailPhotoStyle());
            RequestBuilder apply = request.apply((BaseRequestOptions) options);
            // Without an image view the built request is never given a target, and Glide does not
            // start a load until a request has one.
            if (talrerelImageView != null) {
                PhotoStyle catalogThumbnailPhotoStyle = catalog.catalogThumbnailPhotoStyle();
                talrerelImageView.set(GlideHelper.applyPhotoStyle(apply, talrerelImageView, catalogThumbnailPhotoStyle, false, 0, 24, null));
                return;
            }
            return;
        }
        if (talrerelImageView != null) {
            // Clearing the view's request first stops an earlier load for a recycled cell from
            // replacing the placeholder when that load finishes.
            this.adapter.getRequestManager(talrerelImageView.getContext()).clear(talrerelImageView);
            talrerelImageView.setImageResource(R.drawable.placeholder_no_photo);
        }
    }

    @Override // listitems.AbstractSpecialItem
    public FlexibleViewHolder createEmptyViewHolderInternal(FlexibleAdapter adapter, View itemView) {
        // Empty items get a holder flagged true and skip the sizing that createViewHolderInternal
        // applies.
        return new OpenQuoteCallback(itemView, adapter, true);
    }

    @Override // listitems.AbstractSpecialItem
    public FlexibleViewHolder createViewHolderInternal(FlexibleAdapter adapter, View itemView) {
        CatalogAdapter catalogAdapter = this.adapter;
        // Example: if the dimension resolves to 200 px, a selectable adapter gives the cell width
        // 200 and parent height; otherwise the cell gets height 200 and parent width.
        int dimensionPixelOffset = CatalogAdapter.contextOf(catalogAdapter).getResources().getDimensionPixelOffset(R.dimen.catalog_recyclers_item_height);
        if (CatalogAdapter.isSelectable(catalogAdapter)) {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.getLayoutParams().width = dimensionPixelOffset;
        } else {
            itemView.getLayoutParams().height = dimensionPixelOffset;
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new OpenQuoteCallback(itemView, adapter, false);
    }

    @Override // listitems.AbstractSpecialItem
    public final int getLayoutResInternal() {
        return R.layout.item_catalog;
    }

    public CatalogItem2(CatalogAdapter catalogAdapter, Catalog catalog) {
        super(catalog);
        this.adapter = catalogAdapter;
    }

    /**
     * Builds an item with no Catalog content; the flags and index go straight to
     * AbstractSpecialItem.
     */
    public CatalogItem2(CatalogAdapter catalogAdapter, boolean empty, int index, boolean flag) {
        super(empty, index, flag);
        this.adapter = catalogAdapter;
    }
}
