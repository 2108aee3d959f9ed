/*
 * Shows one tutorial or feedback step at a time in a single overlay container. setContent maps
 * each state to a layout: inflateStep cancels container animations, records whether side margins
 * apply and inflates the layout into main unattached; the branch sets painters, text and listeners
 * on main's views; swapMainView fades it in and applies margins. currentContent makes repeating a
 * state a no-op, and bindContainer must set container before any step is shown.
 */
package app.visualization

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listeners.IndexedClickListener
import app.navigation.ClickListener
import app.ui.AnimatedProperty
import app.ui.AnimationHelper
import app.ui.AnimationType
import app.ui.AnimationType2
import app.ui.AnimatorFactory
import app.ui.FloatAnimator
import app.ui.ScaleAnimatorListener
import app.ui.screens.ActionClickListener
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelAnimatedView
import showcase.ArrowPainter
import showcase.BaseChooserHolder
import showcase.SightCornerPainter
import showcase.SightPainter

class VisualizationTutoViewHolder(
    root: View,
) : BaseChooserHolder(root) {
    lateinit var container: ViewGroup
    /**
     * Root of the last inflated step; swapMainView adds it directly when the container is empty,
     * otherwise hands it to the fade-out listener.
     */
    lateinit var main: View

    /**
     * Set only by AR_MARKER_INITIALIZING, which gives both arrows one shared ArrowPainter; reading
     * either earlier throws UninitializedPropertyAccessException.
     */
    lateinit var distanceLeftArrow: TalrerelAnimatedView
    lateinit var distanceRightArrow: TalrerelAnimatedView
    lateinit var arTutoText: TextView
    lateinit var finalizeView: View
    /**
     * Set by both whitepage edition steps from the same view id, with listener index 12 in step 1
     * and 15 in step 2.
     */
    lateinit var takePhotoView: View

    /**
     * Cleared by clearContainer, so it survives only moves among the three text-only AR states,
     * which skip inflateStep.
     */
    @JvmField
    var onCloseCallback: (() -> Unit)? = null

    /**
     * Stored by inflateStep: true for the AR layouts, false for the whitepage ones.
     */
    private var marginsEnabled = false
    /**
     * Pixel side margins, used only while marginsEnabled is true and applied at the next
     * swapMainView.
     */
    var leftMarginPx = 0
    var rightMarginPx = 0

    /** Whether the configurator's menu is laid out at the bottom of the screen. */
    private val isBottomMenuUi: Boolean
        get() = resources.getBoolean(R.bool.configurator_menu_bottom_ui)

    /** Whether the screen is a large one (a tablet). */
    private val isLargeScreen: Boolean
        get() = resources.getBoolean(R.bool.is_tablet)

    var currentContent = VisualizationTutoState.EMPTY

    /**
     * A call with the state already shown changes nothing. Example: AR_MARKERLESS_INIT to
     * AR_NEEDS_FURNITURE reuses the message layout and animates the new text, while EMPTY to
     * AR_NEEDS_FURNITURE inflates that layout and swaps it in; EMPTY itself takes the else branch.
     */
    fun setContent(
        activity: Activity,
        stepToSet: VisualizationTutoState,
    ) {
        if (stepToSet != currentContent) {
            when (stepToSet) {
                VisualizationTutoState.AR_MARKER_INITIALIZING -> {
                    // Inflating with container as parent gives main layout params, which
                    // applyBottomMargin casts to margin params.
                    inflateStep(activity, R.layout.fragment_visualization_tuto_ar_initializing, true)
                    applyBottomMargin()
                    distanceLeftArrow = main.findViewById<TalrerelAnimatedView>(R.id.fragment_visualization_tuto_ar_arrow_left)
                    distanceRightArrow = main.findViewById<TalrerelAnimatedView>(R.id.fragment_visualization_tuto_ar_arrow_right)
                    arTutoText = main.findViewById<TextView>(R.id.fragment_visualization_tuto_ar_text)
                    val arrowPainter =
                        ArrowPainter(
                            resources.getDimensionPixelSize(R.dimen.visualization_feedback_arrow_thickness),
                        )
                    distanceLeftArrow.setPainter(arrowPainter)
                    distanceRightArrow.setPainter(arrowPainter)
                    swapMainView()
                }
                VisualizationTutoState.AR_MARKER_SEARCH -> {
                    inflateStep(activity, R.layout.fragment_visualization_tuto_ar_search, true)
                    applyBottomMargin()

                    main
                        .findViewById<TalrerelAnimatedView>(R.id.fragment_visualization_tuto_ar_search_sight)
                        .setPainter(
                            SightCornerPainter(
                                activity.resources.getDimensionPixelSize(R.dimen.visualization_feedback_search_marker_sight_size),
                                activity.resources.getDimensionPixelSize(R.dimen.visualization_feedback_search_marker_sight_thickness),
                            ),
                        )

                    val markerActionsContainer =
                        main.findViewById<View>(
                            R.id.fragment_visualization_tuto_marker_actions,
                        )
                    // The marker actions panel is placed by an INSTANT TO_THE_BOTTOM animation
                    // before the view is swapped in.
                    val animation =
                        AnimatorFactory.animate(
                            markerActionsContainer,
                            AnimationType.TO_THE_BOTTOM,
                        )
                    animation.animType = AnimationType2.INSTANT
                    animation.waitForLayout = true
                    animation.start()
                    // One controller is shared: the marker button (index 2) and the back button
                    // (index 0) both act on it.
                    val markerActions =
                        MarkerActionsController(
                            markerActionsContainer,
                            this,
                        )
                    main
                        .findViewById<View>(R.id.fragment_visualization_tuto_marker_button)
                        .setOnClickListener(
                            ActionClickListener(
                                2,
                                markerActionsContainer,
                                this,
                                markerActions,
                            ),
                        )
                    markerActionsContainer
                        .findViewById<View>(R.id.fragment_visualization_tuto_back)
                        .setOnClickListener(
                            ActionMenuClickListener(markerActions, 0),
                        )
                    markerActionsContainer
                        .findViewById<View>(R.id.fragment_visualization_tuto_mail)
                        .setOnClickListener(
                            com.google.android.material.snackbar.a_2(
                                6,
                                this,
                                activity,
                            ),
                        )
                    markerActionsContainer
                        .findViewById<View>(R.id.fragment_visualization_tuto_print)
                        .setOnClickListener(
                            ClickListener(
                                13,
                                activity,
                            ),
                        )
                    swapMainView()
                }
                // isLoadingInAR is true when the previous state is not text-only, EMPTY included;
                // only then is the message layout inflated, its sight painted and the view swapped
                // in. Between text-only states the existing main and sight are reused.
                VisualizationTutoState.AR_MARKERLESS_INIT,
                VisualizationTutoState.AR_MARKERLESS_NEEDS_CLICK,
                VisualizationTutoState.AR_NEEDS_FURNITURE,
                -> {
                    val isLoadingInAR = !currentContent.isSimpleTextView
                    if (isLoadingInAR) {
                        inflateStep(activity, R.layout.fragment_visualization_tuto_ar_message, true)
                    }
                    val sight = main.findViewById<TalrerelAnimatedView>(R.id.fragment_visualization_tuto_ar_sight)
                    if (isLoadingInAR) {
                        sight.setPainter(
                            SightCornerPainter(
                                activity.resources.getDimensionPixelSize(R.dimen.visualization_ar_tuto_sight_corner_size),
                                activity.resources.getDimensionPixelSize(R.dimen.visualization_ar_tuto_sight_thickness),
                            ),
                        )
                    }
                    arTutoText = main.findViewById<TextView>(R.id.fragment_visualization_tuto_ar_text)
                    // The else arm cannot be reached, since the enclosing branch admits only these
                    // three states.
                    val text =
                        com.bumptech.glide.c_2.o(
                            activity,
                            when (stepToSet) {
                                VisualizationTutoState.AR_MARKERLESS_INIT -> R.string.sentence_ar_searching
                                VisualizationTutoState.AR_MARKERLESS_NEEDS_CLICK -> R.string.sentence_ar_needs_click
                                VisualizationTutoState.AR_NEEDS_FURNITURE -> R.string.choose_product
                                else -> throw IllegalArgumentException("Unsupported content $stepToSet")
                            },
                        )
                    // A fresh, unattached view gets its text directly; a reused one animates the
                    // change.
                    if (isLoadingInAR) {
                        arTutoText.text = text
                    } else {
                        AnimationHelper.animateText(arTutoText, text)
                    }
                    // setOnClickListener(null) leaves clickability as it was, so the explicit
                    // assignments decide whether the text takes taps: INIT and NEEDS_FURNITURE
                    // yes, NEEDS_CLICK no; only INIT shows the sight.
                    when (stepToSet) {
                        VisualizationTutoState.AR_MARKERLESS_INIT -> {
                            arTutoText.setOnClickListener(null)
                            arTutoText.isClickable = true
                            arTutoText.isFocusable = true
                            sight.visibility = View.VISIBLE
                        }
                        VisualizationTutoState.AR_MARKERLESS_NEEDS_CLICK -> {
                            arTutoText.setOnClickListener(null)
                            arTutoText.isClickable = false
                            arTutoText.isFocusable = false
                            sight.visibility = View.GONE
                        }
                        VisualizationTutoState.AR_NEEDS_FURNITURE -> {
                            arTutoText.setOnClickListener(IndexedClickListener(13))
                            arTutoText.isClickable = true
                            arTutoText.isFocusable = true
                            sight.visibility = View.GONE
                        }
                        else -> {
                            throw IllegalArgumentException("Unsupported content $stepToSet")
                        }
                    }
                    if (isLoadingInAR) {
                        swapMainView()
                    }
                }
                // Whitepage steps inflate with margins off and skip applyBottomMargin, so
                // swapMainView zeroes the container's side margins.
                VisualizationTutoState.WHITEPAGE_CAMERA -> {
                    inflateStep(activity, R.layout.fragment_visualization_tuto_whitepage_camera, false)
                    main
                        .findViewById<TalrerelAnimatedView>(R.id.fragment_visualization_whitepage_camera_sight)
                        .setPainter(
                            SightPainter(
                                activity.resources.getDimensionPixelSize(R.dimen.visualization_whitepage_tuto_sight_thickness),
                            ),
                        )
                    swapMainView()
                }
                VisualizationTutoState.WHITEPAGE_EDITION_STEP1 -> {
                    inflateStep(
                        activity,
                        R.layout.fragment_visualization_tuto_whitepage_edition_step1,
                        false,
                    )
                    takePhotoView =
                        main.findViewById<View>(R.id.fragment_visualization_whitepage_take_photo)
                    takePhotoView.setOnClickListener(IndexedClickListener(12))
                    swapMainView()
                }
                VisualizationTutoState.WHITEPAGE_EDITION_STEP2 -> {
                    inflateStep(
                        activity,
                        R.layout.fragment_visualization_tuto_whitepage_edition_step2,
                        false,
                    )
                    finalizeView =
                        main.findViewById<View>(R.id.fragment_visualization_whitepage_finalize)
                    finalizeView.setOnClickListener(IndexedClickListener(14))
                    takePhotoView =
                        main.findViewById<View>(R.id.fragment_visualization_whitepage_take_photo)
                    takePhotoView.setOnClickListener(IndexedClickListener(15))
                    swapMainView()
                }
                else -> {
                    clearContainer(true)
                }
            }
            currentContent = stepToSet
        }
    }

    // Cross-fades the container's current child into [main].
    private fun swapMainView() {
        // Animations on the container and its first child are cancelled so one left from an
        // earlier swap or clear does not keep running against the new fade.
        AnimationHelper.cancelAnimations(container)
        container.animation?.cancel()
        container.animate().cancel()
        // A ClassCastException while cancelling the child's animations is ignored and the swap
        // goes on.
        try {
            container.getChildAt(0)?.animate()?.cancel()
            container.getChildAt(0)?.animate()?.cancel()
        } catch (_: ClassCastException) {
        }
        // Example: with no child, main is added at alpha 0 and faded to 1 over 200 ms; with a
        // child, it fades to 0 over 100 ms (200 / 2) with ScaleAnimatorListener, given container
        // and main, attached.
        val previousChild = container.getChildAt(0)
        if (previousChild == null) {
            container.removeAllViews()
            main.alpha = 0f
            container.addView(main)
            val fadeInAnimation: ObjectAnimator =
                FloatAnimator.floatAnimator(main, AnimatedProperty.ALPHA, main.alpha, 1f)
                    .setDuration(200L)
            fadeInAnimation.start()
        } else {
            val fadeOutAnimation: ObjectAnimator =
                FloatAnimator.floatAnimator(previousChild, AnimatedProperty.ALPHA, previousChild.alpha, 0f)
                    .setDuration(200L / 2)
            fadeOutAnimation.addListener(ScaleAnimatorListener(fadeOutAnimation, container, main))
            fadeOutAnimation.start()
        }
        // Runs on every swap, after a clearContainer for EMPTY may have started ALPHA_OUT on the
        // container.
        AnimatorFactory.animate(container, AnimationType.ALPHA_IN).start()
        applyHorizontalMargins()
    }

    /**
     * Clears without animation so the old child stays for swapMainView's cross-fade; the caller
     * must then call swapMainView to show main.
     */
    private fun inflateStep(
        context: Context,
        id: Int,
        marginsEnabled: Boolean,
    ) {
        clearContainer(false)
        this.marginsEnabled = marginsEnabled
        val inflater = LayoutInflater.from(context)
        main = inflater.inflate(id, container, false)
    }

    /**
     * Used only by the two AR marker steps, whose layouts contain the feedback background; the
     * first two corner flags are always true, the last two follow isBottomMenuUi.
     */
    private fun applyBottomMargin() {
        val background = main.findViewById<View>(R.id.fragment_visualization_feedback_background)
        val radius = resources.getDimensionPixelOffset(R.dimen.button_rounded_radius).toFloat()
        AnimationHelper.setRoundedBackground(background, radius, true, true, isBottomMenuUi, isBottomMenuUi)
        (main.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            com.google.android.material.color.utilities.a_2
                .e(
                    context,
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (isBottomMenuUi) {
                        // Dip value: 100 on a large bottom-menu screen, 80 on other bottom-menu
                        // screens, 0 without one; the result is truncated with toInt.
                        if (isLargeScreen) 100 else 80
                    } else {
                        0
                    },
                ).toInt()
    }

    /**
     * Always drops onCloseCallback. Animated, a non-empty container fades with ALPHA_OUT and
     * ClearEmptyContainer runs at its end; not animated, only animations are cancelled.
     */
    private fun clearContainer(animated: Boolean) {
        onCloseCallback = null
        if (animated) {
            if (container.childCount > 0) {
                val clearAnimation = AnimatorFactory.animate(container, AnimationType.ALPHA_OUT)
                clearAnimation.onEnd = ClearEmptyContainer(this)
                clearAnimation.start()
            }
        } else {
            AnimationHelper.cancelAnimations(container)
        }
    }

    /**
     * The cast throws ClassCastException if the container's parent gives params without margins.
     */
    private fun applyHorizontalMargins() {
        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        if (marginsEnabled) {
            params.leftMargin = leftMarginPx
            params.rightMargin = rightMarginPx
        } else {
            params.leftMargin = 0
            params.rightMargin = 0
        }
    }

    /**
     * Must run before setContent, since every step reads the lateinit container.
     */
    override fun bindContainer(savedInstanceState: Bundle?) {
        container =
            findView(
                R.id.fragment_visualization_centerview,
            ) as ViewGroup
    }
}
