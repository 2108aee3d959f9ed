/*
 * Binds one CatalogAccess entry into a row. The name is always set, and the photo is set only when
 * the entry has a URL. The photo loads through the owning CatalogAccessAdapter's request manager
 * with the shared FIT_CENTER options, and GlideHelper then styles the request. Both holder
 * factories build the same CatalogAccessViewHolder on the one row layout.
 */
package com.talrerel.osmose.android.adapters;

import android.content.Context;
import android.view.View;

import l3.CatalogAccess;
import com.bumptech.glide.RequestBuilder;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.bumptech.glide.request.BaseRequestOptions;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import listitems.AbstractSpecialItem;
import y5.PhotoStyle;
import ui.GlideHelper;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.HashMap;
import java.util.List;

public final class CatalogAccessItem extends AbstractSpecialItem {
    public final CatalogAccessAdapter adapter;

    @Override // listitems.AbstractSpecialItem
    public void bindViewHolderInternal(FlexibleAdapter adapter, FlexibleViewHolder holder, int position, List payloads) {
        Context context = ((CatalogAccessViewHolder) holder).itemView.getContext();
        CatalogAccess catalogAccess = (CatalogAccess) content;
        ((CatalogAccessViewHolder) holder).nameView.setText(catalogAccess.name);
        TalrerelImageView talrerelImageView = ((CatalogAccessViewHolder) holder).photoView;
        String photoUrl = catalogAccess.photoUrl;
        // A null URL skips Glide entirely and collapses the image view with GONE, so the row takes
        // no room for a photo.
        if (photoUrl != null) {
            RequestBuilder request = this.adapter.getRequestManager(context).load(photoUrl);
            HashMap glideOptions = CatalogAccessAdapter.getGlideOptions();
            PhotoStyle photoStyle = PhotoStyle.FIT_CENTER;
            // The adapter's map holds an entry for each PhotoStyle, so this lookup always finds
            // the locked FIT_CENTER options.
            Object options = glideOptions.get(photoStyle);
            RequestBuilder styledRequest = request.apply((BaseRequestOptions) options);
            TalrerelImageView talrerelImageView2 = ((CatalogAccessViewHolder) holder).photoView;
            // applyPhotoStyle receives the FIT_CENTER-styled request and the target view, and its
            // result is handed to the view's set method.
            talrerelImageView2.set(GlideHelper.applyPhotoStyle(styledRequest, talrerelImageView2, photoStyle, false, 0, 24, null));
            // The view is made visible after the request is set, which undoes a GONE left by an
            // earlier binding of this recycled holder.
            talrerelImageView.setVisibility(View.VISIBLE);
            return;
        }
        talrerelImageView.setVisibility(View.GONE);
    }

    @Override // listitems.AbstractSpecialItem
    public FlexibleViewHolder createEmptyViewHolderInternal(FlexibleAdapter adapter, View itemView) {
        return new CatalogAccessViewHolder(itemView, adapter);
    }

    @Override // listitems.AbstractSpecialItem
    public FlexibleViewHolder createViewHolderInternal(FlexibleAdapter adapter, View itemView) {
        return new CatalogAccessViewHolder(itemView, adapter);
    }

    @Override // listitems.AbstractSpecialItem
    public final int getLayoutResInternal() {
        return R.layout.item_catalog_access;
    }

    public CatalogAccessItem(CatalogAccessAdapter catalogAccessAdapter, CatalogAccess catalogAccess) {
        // The CatalogAccess is stored as the item's content, and the bind method casts it back, so
        // only CatalogAccess values belong here.
        super(catalogAccess);
        this.adapter = catalogAccessAdapter;
    }
}
