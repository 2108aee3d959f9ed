package com.talrerel.osmose.android.util.views.layouts

import android.content.Context
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.help.ButtonLayout
import app.help.HelpSide
import app.ui.AnimationType
import com.talrerel.osmose.android.seguin.R
import kotlin.math.ceil

/**
 * One side of the configurator's menu: a row (top, bottom) or a column (left, right) of buttons.
 * Its buttons leave the screen by its side and come back from it.
 */
class TalrerelButtonLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : TalrerelLinearLayout(context, attributeSet) {

    /** Height of its tallest button at the last layout, in pixels. */
    @JvmField
    var buttonHeight: Int = 0

    /** Whether the last measure gave the buttons shares of the layout's length. */
    private var squeezed = false

    /** Where each button stood at the last layout, for the help to point at it. */
    val buttonLayouts: MutableList<ButtonLayout> = ArrayList()

    /** The side of the screen the layout stands on. */
    var side: HelpSide = HelpSide.BOTTOM
        set(value) {
            field = value
            orientation = if (value.isHorizontal) HORIZONTAL else VERTICAL
        }

    /** How a button leaves the screen: towards the layout's side. */
    val hideAnimation: AnimationType
        get() = when (side) {
            HelpSide.LEFT -> AnimationType.TO_THE_LEFT
            HelpSide.RIGHT -> AnimationType.TO_THE_RIGHT
            HelpSide.TOP -> AnimationType.TO_THE_TOP
            HelpSide.BOTTOM -> AnimationType.TO_THE_BOTTOM
        }

    /** How a button comes back: from the layout's side. */
    val showAnimation: AnimationType
        get() = if (side.isHorizontal) AnimationType.FROM_SIDE_VERTICAL else AnimationType.FROM_SIDE_HORIZONTAL

    init {
        orientation = HORIZONTAL
        // Buttons whose words take one line or two stand centred beside each other, not on one baseline.
        isBaselineAligned = false
        gravity = Gravity.CENTER
    }

    /** Adds [button] after the buttons already in the layout. */
    fun addButton(button: View) {
        addView(button)
    }

    /**
     * A row whose buttons with their words are wider together than the screen first gives the words
     * one smaller size, the largest with which the row fits; a row (or a column) still too long
     * gives each button a share of its length in proportion to the button's own, so that every
     * button shows whole with its word and takes its tap on a narrow screen.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontal = orientation == HORIZONTAL
        val spec = if (horizontal) widthMeasureSpec else heightMeasureSpec
        val available = MeasureSpec.getSize(spec)
        val shown = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }
        val free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        squeezed = false
        if (horizontal && MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED) fitWords(shown, available - paddingLeft - paddingRight)
        if (horizontal) super.onMeasure(free, heightMeasureSpec) else super.onMeasure(widthMeasureSpec, free)
        val length = if (horizontal) measuredWidth else measuredHeight
        if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED || length <= available || shown.isEmpty()) {
            return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        val room = available - if (horizontal) paddingLeft + paddingRight else paddingTop + paddingBottom
        val lengths = shown.map { if (horizontal) it.measuredWidth else it.measuredHeight }
        var across = 0
        for (pass in 0..1) {
            for ((index, child) in shown.withIndex()) {
                val share = MeasureSpec.makeMeasureSpec(lengths[index] * room / lengths.sum(), MeasureSpec.EXACTLY)
                // The second pass gives every button the row's height (the column's width).
                val other = if (pass == 0) free else MeasureSpec.makeMeasureSpec(across, MeasureSpec.EXACTLY)
                if (horizontal) child.measure(share, other) else child.measure(other, share)
                across = maxOf(across, if (horizontal) child.measuredHeight else child.measuredWidth)
            }
        }
        squeezed = true
        if (horizontal) setMeasuredDimension(available, across + paddingTop + paddingBottom)
        else setMeasuredDimension(across + paddingLeft + paddingRight, available)
    }

    /**
     * Gives the words of [shown] under or beside their icons the size of the menu's words, or the
     * largest smaller one (to two thirds of it) with which they fit in [room] side by side; a
     * button of only a word keeps its own size.
     */
    private fun fitWords(shown: List<View>, room: Int) {
        val full = resources.getDimension(R.dimen.configurator_menu_word)
        val paint = TextPaint()
        fun iconWord(view: View) = view is TextView && view.compoundDrawables.any { it != null }
        fun width(view: View, size: Float): Float = if (view !is TextView) view.measuredWidth.toFloat() else {
            paint.set(view.paint)
            paint.textSize = if (iconWord(view)) size else view.textSize
            // As TextView measures itself: the word or its icon on top, whichever is wider, with its padding.
            val word = maxOf(ceil(Layout.getDesiredWidth(view.text, paint)), (view.compoundDrawables[1]?.intrinsicWidth ?: 0).toFloat()) +
                view.totalPaddingLeft + view.totalPaddingRight
            if (view.maxWidth > 0) minOf(word, view.maxWidth.toFloat()) else word
        }
        val step = resources.displayMetrics.scaledDensity / 2
        var size = full
        while (size - step >= full * 2 / 3 && shown.sumOf { width(it, size).toDouble() } > room) size -= step
        for (word in shown.filter(::iconWord).filterIsInstance<TextView>()) {
            if (word.textSize != size) word.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val first = (0 until childCount).map { getChildAt(it) }.firstOrNull { it.visibility != GONE }
        if (squeezed && first != null) {
            // Shared out, the buttons fill the length from its start.
            val shift = if (orientation == HORIZONTAL) paddingLeft - first.left else paddingTop - first.top
            for (index in 0 until childCount) {
                if (orientation == HORIZONTAL) getChildAt(index).offsetLeftAndRight(shift) else getChildAt(index).offsetTopAndBottom(shift)
            }
        }
        buttonLayouts.clear()
        var tallest = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) continue
            buttonLayouts.add(ButtonLayout(child, width, height))
            tallest = maxOf(tallest, child.height)
        }
        buttonHeight = tallest
    }
}
