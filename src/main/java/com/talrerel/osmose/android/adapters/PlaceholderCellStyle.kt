package com.talrerel.osmose.android.adapters

import android.widget.ImageView
import app.ui.ActivityExtras
import styling.ItemStyle

/**
 * A category cell without a photo: the no-photo image, on the cell style's background colour when
 * [showBackground], else on none.
 */
class PlaceholderCellStyle(
    private val showBackground: Boolean,
    private val adapter: CategoryGridAdapter,
) : ItemStyle {
    override fun invoke(view: ImageView) {
        // A load still running for a recycled cell must not replace the placeholder afterwards.
        adapter.getRequestManager(view.context).clear(view)
        view.setImageResource(ActivityExtras.PLACEHOLDER)
        CategoryGridAdapter.applyCellBackground(adapter, view, showBackground)
    }
}
