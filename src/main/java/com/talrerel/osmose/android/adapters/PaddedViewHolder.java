/*
 * Row holder for a photo-selection list. When the adapter provides an ItemStyle, it pads and
 * styles the root view from that style, and it creates two helper objects from the root view
 * lazily.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import app.ui.AnimationHelper;
import app.ui.ItemStyle;
import eu.davidea.viewholders.FlexibleViewHolder;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import showcase.StyledView;

public final class PaddedViewHolder extends FlexibleViewHolder {
    /**
     * kotlin.lazy defers building each helper until its first access and, by default, synchronizes
     * that first build.
     */
    public final Lazy lazyFirst = kotlin.LazyKt.lazy(new ProjectsPresenter(itemView));
    public final Lazy lazySecond = kotlin.LazyKt.lazy(new SecondaryViewProvider(itemView));

    public PaddedViewHolder(PhotoSelectionAdapter photoSelectionAdapter, View view, FlexibleAdapter adapter) {
        super(view, adapter);
        if (PhotoSelectionAdapter.getImageLoader(photoSelectionAdapter) != null) {
            ItemStyle style = PhotoSelectionAdapter.getImageLoader(photoSelectionAdapter);
            Intrinsics.checkNotNull(style);
            // Padding is four spacing units on every side; for example, spacing 3 gives 12 px.
            int padding = style.spacing * 4;
            itemView.setPadding(padding, padding, padding, padding);
            // Only StyledView roots also get the style applied.
            if (itemView instanceof StyledView) {
                StyledView styledView = (StyledView) itemView;
                ItemStyle style2 = PhotoSelectionAdapter.getImageLoader(photoSelectionAdapter);
                Intrinsics.checkNotNull(style2);
                AnimationHelper.applyStyle(null, styledView, style2);
            }
        }
    }
}
