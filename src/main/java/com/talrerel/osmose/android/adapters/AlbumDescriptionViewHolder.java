/*
 * Looks up the album RecyclerView of a description row once and fixes its height to the image
 * height plus the inside padding on both sides, both read from dimension resources in pixels.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrerel.osmose.android.seguin.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.talrerel.osmose.android.adapters.BaseViewHolder;

public final class AlbumDescriptionViewHolder extends BaseViewHolder {

    public final RecyclerView albumRecycler;

    public AlbumDescriptionViewHolder(@NonNull View itemView, @NonNull FlexibleAdapter adapter) {
        super(itemView, adapter);

        albumRecycler = itemView.findViewById(R.id.fragment_description_album_recycler);

        final int imageHeight = itemView.getResources()
                .getDimensionPixelOffset(R.dimen.furniture_description_image_height);
        final int padding = itemView.getResources()
                .getDimensionPixelOffset(R.dimen.furniture_description_inside_padding);
        // For example, an image height of 200px and a padding of 16px give 200 + 16 * 2 = 232px.
        albumRecycler.getLayoutParams().height = imageHeight + padding * 2;
    }
}
