/*
 * Binds a HomeSlide into a slide cell. When the slide's photo has a URL, the photo's document
 * model loads with HomeSlideAdapter's shared options. Otherwise any pending load is cleared, and
 * the cell shows a plain background color with no bitmap. Holders are SlideViewHolder instances,
 * flagged true for empty items so those keep their layout's own height.
 */
package com.talrerel.osmose.android.adapters;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.core.model.objects.server.Document;
import com.talrerel.osmose.core.model.objects.server.HomeSlide;
import com.talrerel.osmose.core.model.objects.server.Photo;
import documents.DocumentModels;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import listitems.AbstractSpecialItem;
import ui.ResourceHelper;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public final class HomeSlideItem extends AbstractSpecialItem {
    public final HomeSlideAdapter adapter;

    @Override // listitems.AbstractSpecialItem
    public void bindViewHolderInternal(FlexibleAdapter adapter, FlexibleViewHolder holder, int position, List payloads) {
        SlideViewHolder slideHolder = (SlideViewHolder) holder;
        Photo photo = ((HomeSlide) content).photo();
        // The URL only decides whether to load. The request itself uses the document model built
        // from the photo, not this string. A slide with no photo counts as having no URL.
        String url = photo != null ? photo.url() : null;
        TalrerelImageView photoView = slideHolder.photo;
        if (url != null) {
            Context context = photoView.getContext();
            RequestManager requestManager = this.adapter.getRequestManager(context);
            Document document = photo.asDocument();
            RequestBuilder request = requestManager.load(DocumentModels.glideModel(document)).apply(HomeSlideAdapter.getGlideOptions());
            photoView.set(request);
        } else {
            Context context = photoView.getContext();
            // Clearing first stops a load started for an earlier slide in this recycled cell from
            // filling it later.
            this.adapter.getRequestManager(context).clear(photoView);
            photoView.setBackgroundColor(ResourceHelper.getColor(context, R.color.background));
            // Dropping the bitmap lets the background color show through.
            photoView.setImageBitmap(null);
        }
    }

    @Override // listitems.AbstractSpecialItem
    public FlexibleViewHolder createEmptyViewHolderInternal(FlexibleAdapter adapter, View itemView) {
        return new SlideViewHolder(itemView, adapter, true);
    }

    @Override // listitems.AbstractSpecialItem
    public FlexibleViewHolder createViewHolderInternal(FlexibleAdapter adapter, View itemView) {
        return new SlideViewHolder(itemView, adapter, false);
    }

    @Override // listitems.AbstractSpecialItem
    public final int getLayoutResInternal() {
        return R.layout.item_slide;
    }

    public HomeSlideItem(HomeSlideAdapter homeSlideAdapter, HomeSlide homeSlide) {
        super(homeSlide);
        this.adapter = homeSlideAdapter;
    }

    public HomeSlideItem(HomeSlideAdapter homeSlideAdapter, int index) {
        // Builds an item at the given index that carries no HomeSlide content.
        super(true, index, false);
        this.adapter = homeSlideAdapter;
    }
}
