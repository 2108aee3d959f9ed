/*
 * Binds one indexed photo to a PhotoSelectionViewHolder using only settings read from the
 * PhotoSelectionAdapter it was made with. Binding sizes the cell and sets the selected mark. It
 * then builds one Glide request in steps (shared style options, decode format, placeholder, and
 * the image options' shape, border, animation and cache choices) and loads it into the image view.
 */
package com.talrerel.osmose.android.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;

import java.util.List;

import app.ui.AnimationHelper;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import listitems.AbstractSpecialItem;
import showcase.ImageOptions;

/**
 * One photo of a PhotoSelectionAdapter: the photo's file drawn with the adapter's style, quality,
 * placeholder, image options and cell height; the selected photo is marked while the adapter
 * selects.
 */
public final class VisualizationManager extends AbstractSpecialItem {
  public final PhotoSelectionAdapter adapter;
  public final IndexedPhotoPath content;

  /**
   * content.first is the photo's index, matched against selectedIndex; content.second is the
   * source Glide loads.
   */
  public VisualizationManager(@NonNull PhotoSelectionAdapter adapter, @NonNull IndexedPhotoPath content) {
    super(content);
    this.adapter = adapter;
    this.content = content;
  }

  @Override
  public @NonNull FlexibleViewHolder createEmptyViewHolderInternal(
      @NonNull FlexibleAdapter<IFlexible<?>> adapter, @NonNull View view) {
    return new PhotoSelectionViewHolder(view, adapter);
  }

  @Override
  public @NonNull FlexibleViewHolder createViewHolderInternal(
      @NonNull FlexibleAdapter<IFlexible<?>> adapter, @NonNull View view) {
    return new PhotoSelectionViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolderInternal(
      @NonNull FlexibleAdapter<IFlexible<?>> flexibleAdapter,
      @NonNull FlexibleViewHolder holder,
      int position,
      @NonNull List<Object> payloads) {
    // The cast holds because both create methods build a PhotoSelectionViewHolder.
    PhotoSelectionViewHolder photoHolder = (PhotoSelectionViewHolder) holder;
    TalrerelImageView imageView = photoHolder.imageView;
    Context context = imageView.getContext();

    // A positive height fixes the cell's height; 0 keeps the layout's.
    if (adapter.photoHeightInPixels > 0) {
      ViewGroup.LayoutParams params = photoHolder.itemView.getLayoutParams();
      params.height = adapter.photoHeightInPixels;
      photoHolder.itemView.setLayoutParams(params);
    }
    // The mark is set or cleared on every bind, so a recycled cell never keeps an older photo's
    // selection.
    photoHolder.itemView.setSelected(adapter.selectable && adapter.selectedIndex == content.first);

    RequestBuilder<Drawable> request = adapter.getRequestManager(context).load(content.second);
    // A style with no entry in the shared map leaves Glide's defaults in place.
    BaseRequestOptions<?> styleOptions =
        (BaseRequestOptions<?>) PhotoSelectionAdapter.getGlideOptions().get(adapter.photoStyle);
    if (styleOptions != null) {
      request = request.apply(styleOptions);
    }
    // Any config other than ARGB_8888, null included, decodes as RGB_565, which takes half the
    // memory per pixel.
    request = request.format(adapter.quality == Bitmap.Config.ARGB_8888
        ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565);
    // Applied after the style options, so it overrides any placeholder they carry.
    if (!adapter.showPlaceholder) {
      request = request.placeholder(null);
    }
    ImageOptions options = adapter.imageOptions;
    if (options != null) {
      AnimationHelper.setShape(imageView, options.getBackground(), options.getShape());
      Drawable background = imageView.getBackground();
      // Tint and stroke only apply when the background that setShape left is a GradientDrawable.
      if (background instanceof GradientDrawable) {
        GradientDrawable shape = (GradientDrawable) background;
        if (options.getBackgroundTint() != null) {
          shape.setColor(options.getBackgroundTint());
        }
        // The stroke needs a tint as well, yet the padding below uses the width even without one.
        if (options.getBorderWidth() > 0 && options.getBorderTint() != null) {
          shape.setStroke(options.getBorderWidth(), options.getBorderTint());
        }
      }
      // The border is drawn around the photo, not under it.
      int border = options.getBorderWidth();
      imageView.setPadding(border, border, border, border);
      if (!options.getAnimate()) {
        request = request.dontAnimate();
      }
      if (!options.getCache()) {
        // With caching off, the photo is neither kept in memory nor written to disk, so each bind
        // reloads it.
        request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
      }
    }
    request.into(imageView);
  }

  @LayoutRes
  @Override
  public final int getLayoutResInternal() {
    return R.layout.item_photo_selection;
  }
}
