package com.talrerel.osmose.android.util.views.layouts

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import app.configurator.ConfiguratorButton
import app.help.HelpAnchor
import app.help.HelpSide
import app.help.HelpStep
import java.util.EnumMap

/**
 * The configurator's menu over the 3D view: one [TalrerelButtonLayout] on each side of the screen,
 * and the step by step help. A help step shows a bubble ([bigHelpView]) beside the button it
 * explains (or in the center, or at the bottom), dims the screen around that button and outlines
 * it.
 */
class TalrerelButtonContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /** The space a side's buttons take from the screen. */
    class SideMargin(val side: HelpSide, val margin: Int)

    /** Where the help bubble goes: left, top, right and bottom. */
    class HelpBounds(val bounds: IntArray)

    /** The outline of the explained button, and how opaque the help's drawing is. */
    inner class HelpOverlayState {
        /** Forgets the outline and hides the dimming. */
        fun reset() {
            path.reset()
            smallView.alpha = 0
            largeView.alpha = 0
            invalidate()
        }
    }

    private val layouts = EnumMap<HelpSide, TalrerelButtonLayout>(HelpSide::class.java)

    /** Width (x) and height (y) of the help bubble, while it is resized. */
    val point = Point()

    /** The help step shown, the one shown before it, and the one to show once it is hidden. */
    var currentStep: HelpStep? = null
    var previousStep: HelpStep? = null
    var pendingStep: HelpStep? = null

    /** The button the help step points at, the side it stands on and its view. */
    internal var pendingTarget: ConfiguratorButton? = null
    var pendingLayout: TalrerelButtonLayout? = null
    var pendingView: View? = null

    /** The help bubble; the help step's content goes in it. */
    val bigHelpView: FrameLayout = FrameLayout(context)

    /** Runs the help's delayed actions. */
    val helperView: View = View(context)

    /** Paints the outline of the explained button. */
    val smallView = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = Color.WHITE
        alpha = 0
    }

    /** Paints the dimming around the explained button. */
    val largeView = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
        alpha = 0
    }

    /** The outline of the explained button, in this view's coordinates. */
    val path = Path()

    /** True while the help is being shown or hidden. */
    var animating = false

    /** The running moves and resizes of the help bubble, cancelled by [clearHelp]. */
    val viewAnimators: MutableList<ViewPropertyAnimator> = ArrayList()
    val animatorSets: MutableList<AnimatorSet> = ArrayList()
    private var alphaAnimator: ValueAnimator? = null

    val helpViewState = HelpOverlayState()

    init {
        setWillNotDraw(false)
        for (side in HelpSide.values()) {
            val layout = TalrerelButtonLayout(context)
            layout.side = side
            val gravity = when (side) {
                HelpSide.LEFT -> Gravity.START or Gravity.TOP
                HelpSide.RIGHT -> Gravity.END or Gravity.TOP
                HelpSide.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                HelpSide.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            // A column takes the height that its margins leave (ToolViewController.placePanels) and centres its buttons in it.
            val height = if (side.isHorizontal) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
            addView(layout, LayoutParams(LayoutParams.WRAP_CONTENT, height, gravity))
            layouts[side] = layout
        }
        bigHelpView.alpha = 0f
        addView(bigHelpView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(helperView, LayoutParams(0, 0))
    }

    /** The buttons of [side]. */
    fun getLayout(side: HelpSide): TalrerelButtonLayout = layouts.getValue(side)

    /** The view that holds the buttons of [side], which slides out of the screen with them. */
    fun sideView(side: HelpSide): View = getLayout(side)

    /** The space the buttons of [side] take: their height for top and bottom, their width else. */
    fun marginFor(side: HelpSide): SideMargin {
        val layout = getLayout(side)
        val taken = if (layout.childCount == 0) 0 else if (side.isHorizontal) layout.height else layout.width
        return SideMargin(side, taken)
    }

    /** Stops the moves, resizes and fades of the help that are still running. */
    fun clearHelp() {
        viewAnimators.forEach { it.cancel() }
        viewAnimators.clear()
        animatorSets.forEach { it.cancel() }
        animatorSets.clear()
        alphaAnimator?.cancel()
        alphaAnimator = null
    }

    /**
     * Fades the dimming and the outline to [alpha] (0 to 255) in [duration] milliseconds (at once
     * for 0).
     */
    fun animateAlpha(alpha: Int, duration: Int) {
        alphaAnimator?.cancel()
        val target = alpha.coerceIn(0, 255)
        if (duration <= 0) {
            applyAlpha(target)
            return
        }
        alphaAnimator = ValueAnimator.ofInt(smallView.alpha, target).apply {
            this.duration = duration.toLong()
            addUpdateListener { applyAlpha(it.animatedValue as Int) }
            start()
        }
    }

    private fun applyAlpha(alpha: Int) {
        smallView.alpha = alpha
        largeView.alpha = alpha * DIMMING / 255
        invalidate()
    }

    /**
     * Where the help bubble of [step] goes for a bubble of [height] by [width]: beside its button,
     * on the screen's side of it, in the center, or at the bottom above the bottom buttons.
     */
    fun computeLayout(step: HelpStep, height: Int, width: Int): HelpBounds {
        val left: Int
        val top: Int
        val target = if (step.position == HelpAnchor.BUTTON) targetBounds(step) else null
        if (target != null) {
            val (rect, side) = target
            when (side) {
                HelpSide.BOTTOM -> {
                    left = rect.centerX() - width / 2
                    top = rect.top - height
                }
                HelpSide.TOP -> {
                    left = rect.centerX() - width / 2
                    top = rect.bottom
                }
                HelpSide.LEFT -> {
                    left = rect.right
                    top = rect.centerY() - height / 2
                }
                HelpSide.RIGHT -> {
                    left = rect.left - width
                    top = rect.centerY() - height / 2
                }
            }
        } else if (step.position == HelpAnchor.BOTTOM) {
            left = (this.width - width) / 2
            top = this.height - marginFor(HelpSide.BOTTOM).margin - height
        } else {
            left = (this.width - width) / 2
            top = (this.height - height) / 2
        }
        val x = left.coerceIn(0, maxOf(0, this.width - width))
        val y = top.coerceIn(0, maxOf(0, this.height - height))
        return HelpBounds(intArrayOf(x, y, x + width, y + height))
    }

    /**
     * Where the help bubble of [step] goes (x, y) for a bubble of [height] by [width], and the
     * outline of its button (null when it points at no button).
     */
    fun computePath(step: HelpStep, height: Int, width: Int): Pair<IntArray, Path?> {
        val bounds = computeLayout(step, height, width).bounds
        val target = if (step.position == HelpAnchor.BUTTON) targetBounds(step) else null
        val outline = target?.let { (rect, _) ->
            val padding = 4f * resources.displayMetrics.density
            Path().apply {
                addRoundRect(
                    RectF(rect.left - padding, rect.top - padding, rect.right + padding, rect.bottom + padding),
                    padding * 2,
                    padding * 2,
                    Path.Direction.CW,
                )
            }
        }
        return Pair(intArrayOf(bounds[0], bounds[1]), outline)
    }

    /** The bounds, in this view, of the button [step] points at, with its side; null without one. */
    private fun targetBounds(step: HelpStep): Pair<Rect, HelpSide>? {
        val button = step.identifier ?: return null
        for ((side, layout) in layouts) {
            for (index in 0 until layout.childCount) {
                val child = layout.getChildAt(index)
                if (child.tag == button && child.visibility == VISIBLE) {
                    pendingTarget = button
                    pendingLayout = layout
                    pendingView = child
                    val rect = Rect()
                    child.getDrawingRect(rect)
                    offsetDescendantRectToMyCoords(child, rect)
                    return Pair(rect, side)
                }
            }
        }
        return null
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (currentStep != null && largeView.alpha > 0) {
            canvas.save()
            if (!path.isEmpty) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    canvas.clipOutPath(path)
                } else {
                    @Suppress("DEPRECATION")
                    canvas.clipPath(path, Region.Op.DIFFERENCE)
                }
            }
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), largeView)
            canvas.restore()
            if (!path.isEmpty && smallView.alpha > 0) {
                canvas.drawPath(path, smallView)
            }
        }
        super.dispatchDraw(canvas)
    }

    private companion object {
        /** How dark the dimming gets at full opacity (0 to 255). */
        const val DIMMING = 160
    }
}
