package showcase

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * Draws the four corners of a sight (a view finder) at the corners of the view: two strokes of
 * [cornerSize] pixels each, [thickness] pixels thick.
 */
class SightCornerPainter(private val cornerSize: Int, thickness: Int) : Painter {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = thickness.toFloat()
        strokeCap = Paint.Cap.SQUARE
    }

    override fun draw(view: View, canvas: Canvas) {
        val half = paint.strokeWidth / 2
        val left = half
        val top = half
        val right = view.width - half
        val bottom = view.height - half
        val size = minOf(cornerSize.toFloat(), (right - left) / 2, (bottom - top) / 2)
        if (size <= 0) return
        // top left
        canvas.drawLine(left, top, left + size, top, paint)
        canvas.drawLine(left, top, left, top + size, paint)
        // top right
        canvas.drawLine(right, top, right - size, top, paint)
        canvas.drawLine(right, top, right, top + size, paint)
        // bottom left
        canvas.drawLine(left, bottom, left + size, bottom, paint)
        canvas.drawLine(left, bottom, left, bottom - size, paint)
        // bottom right
        canvas.drawLine(right, bottom, right - size, bottom, paint)
        canvas.drawLine(right, bottom, right, bottom - size, paint)
    }
}
