package com.talrerel.osmose.android.util.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.help.ButtonLayout
import app.help.HelpSide
import app.ui.AnimationType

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
    }

    /** Adds [button] after the buttons already in the layout. */
    fun addButton(button: View) {
        addView(button)
    }

    /**
     * A row whose buttons are wider together than the screen gives each of them an equal share of
     * its width, so that every button shows whole and takes its tap on a narrow screen.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val available = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
        val shown = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }
        if (orientation != HORIZONTAL || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ||
            measuredWidth <= available || shown.isEmpty()
        ) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val share = (available - paddingLeft - paddingRight) / shown.size
        for (child in shown) {
            child.measure(MeasureSpec.makeMeasureSpec(share, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(available, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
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
