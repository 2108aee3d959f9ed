/*
 * Keeps the photo view of one PhotoSelectionAdapter row, looked up once when the holder is made.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Holder of one photo of a PhotoSelectionAdapter.
 */
public final class PhotoSelectionViewHolder extends FlexibleViewHolder {
  public final TalrerelImageView imageView;

  public PhotoSelectionViewHolder(@NonNull View view, @NonNull FlexibleAdapter adapter) {
    super(view, adapter);
    // Null if the inflated layout has no photo_selection_image view.
    imageView = view.findViewById(R.id.photo_selection_image);
  }
}
