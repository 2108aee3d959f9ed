/*
 * Keeps the image and name views of one video row, found once when the holder is made so that each
 * later binding reuses them.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The views of one video row (R.layout.item_video): the video's image and its name.
 */
public final class VideoViewHolder extends FlexibleViewHolder {
    public final TalrerelImageView imageView;
    public final TextView nameView;

    public VideoViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        // The layout's image view must be a TalrerelImageView, or this cast throws.
        this.imageView = (TalrerelImageView) itemView.findViewById(R.id.item_video_image);
        this.nameView = (TextView) itemView.findViewById(R.id.item_video_name);
    }
}
