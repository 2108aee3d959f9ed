/*
 * A custom View whose measuring, resizing, drawing and texture calls all throw
 * NullPointerException, so any layout pass that measures it stops before it is sized or drawn.
 */
package com.talrerel.osmose.android.util.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * Its grid state is never initialised, so each callback fails with a NullPointerException.
 */
class SquareGridView : View {

    /**
     * This is the only constructor, and it takes the context-and-attributes pair used when the
     * view is inflated from layout XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        throw NullPointerException()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        width - paddingRight - paddingLeft
        throw NullPointerException()
    }

    /**
     * Throws before setMeasuredDimension is called, so no size is recorded.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        throw NullPointerException()
    }

    fun setTexture(texture: Int) {
        throw NullPointerException()
    }
}
