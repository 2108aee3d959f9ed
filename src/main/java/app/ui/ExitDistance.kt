package app.ui

import android.view.View
import android.view.ViewGroup

/**
 * How far [view] slides sideways to leave the screen by its side: its width and its horizontal
 * margins.
 */
fun exitDistanceX(view: View): Float {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    return (view.width + (params?.leftMargin ?: 0) + (params?.rightMargin ?: 0)).toFloat()
}

/**
 * How far [view] slides up or down to leave the screen by its edge: its height and its vertical
 * margins.
 */
fun exitDistanceY(view: View): Float {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    return (view.height + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)).toFloat()
}
