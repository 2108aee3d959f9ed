/*
 * Binds one Video into a list row that shows its name and a thumbnail. The thumbnail goes through
 * the owning WebViewHolder's Glide request manager, with the options kept for the owner's current
 * photo style and the same style applied to the image view. A video with no photo path or URL gets
 * the no-photo drawable on the background color instead. Empty and normal rows both use
 * VideoViewHolder and the single item_video layout.
 */
package com.talrerel.osmose.android.adapters;

import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.core.model.objects.server.Video;
import imageoptions.GlideOptions;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import listitems.AbstractSpecialItem;
import app.ui.ActivityExtras;
import app.ui.AnimationHelper;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public final class VideoItemAdapter extends AbstractSpecialItem {
  public final WebViewHolder owner;

  public VideoItemAdapter(WebViewHolder owner, Video content) {
    super(content);
    this.owner = owner;
  }

  @Override
  public @NonNull FlexibleViewHolder createEmptyViewHolderInternal(
      @NonNull FlexibleAdapter adapter, @NonNull View view) {
    return new VideoViewHolder(view, adapter);
  }

  @Override
  public @NonNull FlexibleViewHolder createViewHolderInternal(
      @NonNull FlexibleAdapter adapter, @NonNull View view) {
    return new VideoViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolderInternal(
      @NonNull FlexibleAdapter<IFlexible<?>> adapter,
      @NonNull FlexibleViewHolder holder,
      int position,
      @NonNull List<Object> payloads) {
    VideoViewHolder videoHolder = (VideoViewHolder) holder;
    Context context = videoHolder.itemView.getContext();
    Video video = (Video) requireNonNull(content);

    videoHolder.nameView.setText(video.name);

    String imagePath = video.photoPathOrUrl();
    TalrerelImageView imageView = videoHolder.imageView;
    // photoPathOrUrl may return null, and that case takes the placeholder branch below.
    if (imagePath != null) {
      AnimationHelper.clear(imageView, null);
      com.bumptech.glide.RequestBuilder request =
          owner.getRequestManager(context).load(imagePath);
      // Options are looked up by the owner's current photo style; if the shared map has no entry
      // for that style, requireNonNull throws.
      request =
          request.apply(
              (GlideOptions)
                  requireNonNull(
                      WebViewHolder.getGlideOptions().get(WebViewHolder.getPhotoStyle(owner))));
      // The style is read from the owner again here, so it matches the one used to pick the
      // options above.
      imageView.set(
          ui.GlideHelper.applyPhotoStyle(
              request, imageView, WebViewHolder.getPhotoStyle(owner), false, 0, 24, null));
    } else {
      // Both background and image are set, giving the row the no-photo drawable on the app
      // background color.
      imageView.setBackgroundColor(ActivityExtras.getColor(context, R.color.background));
      imageView.setImageResource(R.drawable.placeholder_no_photo);
    }
  }

  @LayoutRes
  @Override
  public final int getLayoutResInternal() {
    return R.layout.item_video;
  }
}
