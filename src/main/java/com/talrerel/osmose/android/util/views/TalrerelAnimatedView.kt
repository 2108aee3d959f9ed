package com.talrerel.osmose.android.util.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import showcase.Painter

/**
 * A view that draws the figure of its [Painter] (an arrow, a sight); an animation redraws it on
 * each frame by invalidating it.
 */
open class TalrerelAnimatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var painter: Painter? = null

    fun setPainter(painter: Painter?) {
        this.painter = painter
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        painter?.draw(this, canvas)
    }
}
