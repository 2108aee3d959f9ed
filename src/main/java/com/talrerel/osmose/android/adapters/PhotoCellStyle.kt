package com.talrerel.osmose.android.adapters

import android.widget.ImageView
import kotlin.jvm.internal.Ref
import styling.ItemStyle
import y5.PhotoStyle

/**
 * A category cell with a photo: loads the address in [url] with the options of [photoPolicy]
 * (the view's own scale type when none), on the cell style's background colour when
 * [showBackground].
 */
class PhotoCellStyle(
    private val adapter: CategoryGridAdapter,
    private val url: Ref.ObjectRef<String?>,
    private val photoPolicy: PhotoStyle?,
    private val showBackground: Boolean,
) : ItemStyle {
    override fun invoke(view: ImageView) {
        CategoryGridAdapter.applyCellBackground(adapter, view, showBackground)
        val options = CategoryGridAdapter.GLIDE_OPTIONS[photoPolicy ?: PhotoStyle.PARENT_POLICY]!!
        adapter.getRequestManager(view.context)
            .load(url.element)
            .apply(options)
            .into(view)
    }
}
