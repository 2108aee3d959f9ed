package com.talrerel.osmose.android.adapters;

import static java.util.Objects.requireNonNull;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import callbacks.SelectionListener;
import com.talrerel.osmose.core.model.objects.server.Document;
import com.talrerel.osmose.core.model.objects.server.Photo;
import y5.PhotoStyle;
import showcase.ImageOptions;
import documents.DocumentUtils;
import imageoptions.GlideOptions;
import app.list.BaseItemAdapter;
import listitems.ListItem;
import app.ui.ActivityExtras;
import app.ui.ActivityUtils;
import uikit.ImageLoader;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Adapter for a photo list. Style and quality are read by the items through the static accessors
 * below, so change them with the setters.
 */
public final class PhotoSelectionAdapter extends BaseItemAdapter {
  /**
   * Holds one Glide options entry per PhotoStyle, built when the class loads, so a lookup for any
   * PhotoStyle finds an entry.
   */
  public static final HashMap<PhotoStyle, GlideOptions> GLIDE_OPTIONS;

  public ImageLoader imageLoader;
  public boolean loading;
  public Bitmap.Config quality = Bitmap.Config.RGB_565;
  public int selectedIndex = 0;
  public PhotoStyle photoStyle = PhotoStyle.FIT_CENTER;
  public final HashSet<SelectionListener> listeners = new HashSet<>();

  /**
   * The screens that follow the photos this adapter loads (the album's controller); each photo
   * picked is handed to those among them that are selection listeners.
   */
  public final HashSet<Object> taskListeners = new HashSet<>();
  public boolean showPlaceholder = true;

  static {
    // The placeholder drawable is read once here. A later change to
    // ActivityExtras.placeholderDrawable does not reach these options.
    GLIDE_OPTIONS = new HashMap<>();
    for (PhotoStyle style : PhotoStyle.values()) {
      GLIDE_OPTIONS.put(
          style,
          ActivityUtils.getRequestOptions(style).build()
              .placeholder(ActivityExtras.placeholderDrawable));
    }
  }

  public PhotoSelectionAdapter(@NonNull Fragment fragment) {
    super(fragment);
  }

  /**
   * Also keeps a photo selection listener among the listeners told of each photo picked.
   */
  @Override
  public eu.davidea.flexibleadapter.FlexibleAdapter<ListItem<?>> addListener(final Object listener) {
    if (listener instanceof SelectionListener) {
      listeners.add((SelectionListener) listener);
    }
    return super.addListener(listener);
  }

  /**
   * Calls dispatchDiffUpdates so rows already bound redraw in the new style. Writing the public
   * field directly skips the redraw.
   */
  public final void setPhotoStyle(@NonNull PhotoStyle photoStyle) {
    this.photoStyle = photoStyle;
    dispatchDiffUpdates();
  }

  /**
   * As with setPhotoStyle, writing the field directly leaves bound rows in the old bitmap config.
   */
  public final void setQuality(@NonNull Bitmap.Config quality) {
    this.quality = quality;
    dispatchDiffUpdates();
  }

  /**
   * Passes each listener the position and the item's path, then always returns false. Content is
   * only checked for null inside the loop, so with no listeners a null content goes unnoticed.
   */
  @Override
  public boolean isItemSelectable(ListItem item, int position) {
    VisualizationManager photoItem = (VisualizationManager) item;
    for (SelectionListener listener : listeners) {
      Object content = requireNonNull(photoItem.content);
      Object photoPath = ((IndexedPhotoPath) content).second;
      listener.onPhotoChanged(position, (String) photoPath);
    }
    for (Object taskListener : taskListeners) {
      if (taskListener instanceof SelectionListener && !listeners.contains(taskListener)) {
        Object content = requireNonNull(photoItem.content);
        ((SelectionListener) taskListener).onPhotoChanged(position, (String) ((IndexedPhotoPath) content).second);
      }
    }
    return false;
  }

  /** How the photos are drawn (background, shape, tints, border); null keeps the plain photos. */
  public ImageOptions imageOptions;
  /** Whether a tap selects a photo (the selected one is marked) rather than only reporting it. */
  public boolean selectable;
  /** The height of each photo cell in pixels; 0 keeps the height of the layout. */
  public int photoHeightInPixels;

  /** Redraws the bound rows, after fields were written directly. */
  public final void refresh() {
    dispatchDiffUpdates();
  }

  public final void setSelectable(boolean selectable) {
    this.selectable = selectable;
    dispatchDiffUpdates();
  }

  public final void setPhotoHeightInPixels(int photoHeightInPixels) {
    this.photoHeightInPixels = photoHeightInPixels;
    dispatchDiffUpdates();
  }

  public final void setShowPlaceholder(boolean showPlaceholder) {
    this.showPlaceholder = showPlaceholder;
    dispatchDiffUpdates();
  }

  /** The size of the photos, in pixels (see setPhotoHeightInPixels). */
  public final int getItemSize() {
    return photoHeightInPixels;
  }

  public final void setItemSize(int itemSize) {
    setPhotoHeightInPixels(itemSize);
  }

  /** Shows the empty state or the photos, as the adapter's items tell. */
  public final void updateVisibility() {
    updateEmptyState(getItemCount());
  }

  public final VisualizationManager createPhotoItem(int index, @NonNull Photo photo) {
    Document document = photo.asDocument();
    // Throws NullPointerException when the photo's document has no string path.
    String path = requireNonNull(DocumentUtils.requireStringPath(document));
    return new VisualizationManager(this, new IndexedPhotoPath(index, path));
  }

  public static final ImageLoader getImageLoader(PhotoSelectionAdapter adapter) {
    return adapter.imageLoader;
  }

  public static final HashMap<PhotoStyle, GlideOptions> getGlideOptions() {
    return GLIDE_OPTIONS;
  }

  public static final int getSelectedIndex(PhotoSelectionAdapter adapter) {
    return adapter.selectedIndex;
  }

  public static final Bitmap.Config getQuality(PhotoSelectionAdapter adapter) {
    return adapter.quality;
  }

  public static final PhotoStyle getPhotoStyle(PhotoSelectionAdapter adapter) {
    return adapter.photoStyle;
  }

  public static final boolean isLoading(PhotoSelectionAdapter adapter) {
    return adapter.loading;
  }

  public static final boolean shouldShowPlaceholder(PhotoSelectionAdapter adapter) {
    return adapter.showPlaceholder;
  }
}
