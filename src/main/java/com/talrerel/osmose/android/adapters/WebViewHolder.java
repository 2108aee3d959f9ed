package com.talrerel.osmose.android.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrerel.osmose.android.activities.fragments.visualization.ToolVideos;
import com.talrerel.osmose.core.model.objects.server.Video;
import imageoptions.GlideOptions;
import app.list.BaseItemAdapter;
import listitems.ListItem;
import app.ui.ActivityExtras;
import app.ui.ActivityUtils;
import y5.PhotoStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the video list of {@link ToolVideos}: one {@link VideoItemAdapter} row per video,
 * whose photo the rows load in the adapter's photo style. A tap on a row plays its video.
 */
public final class WebViewHolder extends BaseItemAdapter {
  /** One Glide options entry per PhotoStyle, built when the class loads. */
  public static final HashMap<PhotoStyle, GlideOptions> GLIDE_OPTIONS;

  public final ToolVideos owner;
  public PhotoStyle photoStyle = PhotoStyle.CENTER_CROP;

  static {
    GLIDE_OPTIONS = new HashMap<>();
    for (PhotoStyle style : PhotoStyle.values()) {
      GLIDE_OPTIONS.put(
          style,
          ActivityUtils.getRequestOptions(style).build()
              .placeholder(ActivityExtras.placeholderDrawable));
    }
  }

  public WebViewHolder(@NonNull ToolVideos owner) {
    super(owner);
    this.owner = owner;
  }

  /** Shows a row for each of [videos], in their order. */
  public final void setVideos(@NonNull List<Video> videos) {
    List<ListItem<?>> rows = new ArrayList<>(videos.size());
    for (Video video : videos) {
      rows.add(new VideoItemAdapter(this, video));
    }
    setItems(rows);
  }

  /** A tap on a row plays its video in the owner's player. */
  @Override
  public boolean onItemClick(View view, int position) {
    ListItem<?> item = getItem(position);
    Object content = item != null ? item.content() : null;
    if (content instanceof Video) {
      owner.playVideo((Video) content);
      return true;
    }
    return false;
  }

  public static final HashMap<PhotoStyle, GlideOptions> getGlideOptions() {
    return GLIDE_OPTIONS;
  }

  public static final PhotoStyle getPhotoStyle(WebViewHolder adapter) {
    return adapter.photoStyle;
  }
}
