package showcase

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * Draws the sight of the white page camera: a circle in the middle of the view crossed by a
 * horizontal and a vertical line, [thickness] pixels thick.
 */
class SightPainter(thickness: Int) : Painter {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = thickness.toFloat()
    }

    override fun draw(view: View, canvas: Canvas) {
        val centerX = view.width / 2f
        val centerY = view.height / 2f
        val radius = minOf(centerX, centerY) - paint.strokeWidth
        if (radius <= 0) return
        canvas.drawCircle(centerX, centerY, radius / 2, paint)
        canvas.drawLine(centerX - radius, centerY, centerX + radius, centerY, paint)
        canvas.drawLine(centerX, centerY - radius, centerX, centerY + radius, paint)
    }
}
