package app.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outlines a view as a rectangle of its whole size with corners rounded by [radius] pixels, so
 * that clipToOutline clips it to rounded corners.
 */
class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
