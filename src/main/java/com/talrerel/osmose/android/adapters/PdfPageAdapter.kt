package com.talrerel.osmose.android.adapters

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of a PDF document, one row each, drawn at the width of the list.
 */
class PdfPageAdapter(
    private val renderer: PdfRenderer
) : RecyclerView.Adapter<PdfPageAdapter.PageHolder>() {

    class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = renderer.pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return PageHolder(imageView)
    }

    /**
     * Draws the page on a white bitmap as wide as the list (the page's own width before layout),
     * keeping the page's proportions.
     */
    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // The renderer opens one page at a time.
        synchronized(renderer) {
            renderer.openPage(position).use { page ->
                val listWidth = (holder.itemView.parent as? ViewGroup)?.width ?: 0
                val width = if (listWidth > 0) listWidth else page.width
                val height = (width.toLong() * page.height / page.width).toInt().coerceAtLeast(1)
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                holder.imageView.setImageBitmap(bitmap)
            }
        }
    }
}
