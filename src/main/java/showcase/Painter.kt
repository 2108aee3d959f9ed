package showcase

import android.graphics.Canvas
import android.view.View

/**
 * Draws the figure of an animated view (an arrow, a sight) over its whole size; the view draws it
 * again on each frame of its animation.
 */
interface Painter {
    fun draw(view: View, canvas: Canvas)
}
