/*
 * Building a Showcase shows it at once: it inflates the layout into the activity's help container,
 * fills title and text, sizes the content for tablet or phone, and wires the close button and up
 * to two action buttons to ButtonClickListener. The container stays invisible while the view is
 * added; after layout, instant animations hide the background and content, 300 ms animations bring
 * them back, and only then is the container shown. dismiss marks the screen as seen and reverses
 * the entry animations, then empties the container. The layout id is kept as the view's tag.
 */
package showcase

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton
import com.talrerel.osmose.android.util.views.TalrerelTextView
import com.talrerel.osmose.android.util.views.layouts.TalrerelLinearLayout
import app.settings.PreferenceStoreHolder
import app.ui.AnimationType
import app.ui.AnimationType2
import viewutils.ViewAnimation
import viewutils.applyPadding
import viewutils.runWhenLaidOut

/**
 * A cool component that implements the ShowCase pattern.
 */
internal class Showcase(
    activity: BaseActivity,
    layout: Int, /** The layout in resources */
    title: Int, /** the res of the title of the showcase */
    text: Int, /** the res of the text */
    private val screenId: String,
    val buttons: ShowcaseButtons
) {
    /** The container of where the showcase screen must be displayed. */
    private val container: ViewGroup

    /** The whole view of the showcase. */
    private val helpView: View
    /**
     * Made clickable in init so touches on the backdrop are consumed instead of reaching the views
     * beneath.
     */
    private val background: View
    /**
     * May be absent from the layout; every content animation then falls back to content.
     */
    private val contentWrapper: View?
    private val content: View
    private val closeButton: View

    init {

        container = activity.findViewById(R.id.activity_base_help_container)
        // Not attached yet, so the view gets the container's layout params but is added only after
        // setup.
        helpView = activity.layoutInflater.inflate(layout, container, false)
        background = helpView.findViewById(R.id.showcase_background)
        contentWrapper = helpView.findViewById(R.id.showcase_content_wrapper)
        content = helpView.findViewById(R.id.showcase_content)
        val titleView: TextView? = helpView.findViewById<TalrerelTextView>(R.id.showcase_title)
        val mainText: TalrerelTextView = helpView.findViewById(R.id.showcase_main_text)
        // The button lookups are lazy, so they run only when the buttons block below is reached,
        // and never if the layout has no buttons row.
        val buttonsLayout = lazy { helpView.findViewById<TalrerelLinearLayout?>(R.id.showcase_buttons) }
        val action1 =
            lazy { helpView.findViewById<TalrerelButton>(R.id.showcase_button1) }
        val action2 =
            lazy { helpView.findViewById<TalrerelButton>(R.id.showcase_button2) }
        closeButton = helpView.findViewById(R.id.showcase_close_button)
        val helpTextBuilder = StringBuilder(c_2.o(activity, text))
        val faqMessage = c_2.o(activity, R.string.faq_message)
        // The two line breaks and the FAQ text are added only when that text is non-empty, so
        // screens without FAQ text get no separator.
        if (faqMessage.isNotEmpty()) {
            helpTextBuilder.append("<br/><br/>")
                .append(faqMessage)
        }
        val finalText = helpTextBuilder.toString()
        // ShowcaseLauncher compares this tag with the requested layout to skip re-showing the same
        // screen.
        helpView.tag = layout

        background.isClickable = true

        val isTablet = activity.resources.getBoolean(R.bool.is_tablet)
        val params = content.layoutParams as FrameLayout.LayoutParams
        // Tablets get a fixed 600 dp width, for example 1200 px at density 2.0; phones get full
        // width.
        params.width =
            if (isTablet) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 600f, activity.resources.displayMetrics
                ).toInt()
            } else {
                FrameLayout.LayoutParams.MATCH_PARENT
            }
        // Centered on tablets, anchored to the bottom on phones.
        params.gravity = if (isTablet) Gravity.CENTER else Gravity.BOTTOM
        // 16 dp is truncated to whole pixels before becoming a Float, for example 24f at density
        // 1.5.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, activity.resources.displayMetrics
        ).toInt().toFloat()
        applyPadding(
            content, padding, true, true,
            isTablet, isTablet
        )
        mainText.text = finalText
        titleView?.text = c_2.o(activity, title)

        // Listener modes: 0 for the close button, 1 and 2 for the action buttons.
        closeButton.setOnClickListener(ButtonClickListener(this, 0))

        // weight counts the buttons shown and becomes the weightSum. With only a first label it is
        // 1f, and with both labels it is 2f.
        if (buttonsLayout.value != null) {
            var weight = 0f

            if (action1.value != null) {
                val firstLabel = buttons.firstLabel
                // A null or blank label hides its button, which then adds no weight.
                if (firstLabel == null || firstLabel.isBlank()) {
                    action1.value?.visibility = View.GONE
                } else {
                    weight++
                    action1.value?.text = firstLabel
                    action1.value?.setOnClickListener(ButtonClickListener(this, 1))
                    action1.value?.visibility = View.VISIBLE
                }
            }
            if (action2.value != null) {
                val secondLabel = buttons.secondLabel
                if (secondLabel == null || secondLabel.isBlank()) {
                    action2.value?.visibility = View.GONE
                } else {
                    weight++
                    action2.value?.text = secondLabel
                    action2.value?.setOnClickListener(ButtonClickListener(this, 2))
                    action2.value?.visibility = View.VISIBLE
                }
            }
            buttonsLayout.value?.weightSum = weight
        }

        // Kept invisible so the view is not seen at its laid-out place before the entry animations
        // move it.
        container.visibility = View.INVISIBLE
        container.addView(helpView)

        // The order matters: background and content are first snapped to their hidden states
        // instantly, then animated back in over 300 ms, and only then is the container made
        // visible.
        helpView.runWhenLaidOut {
            val wrapperAnim = ViewAnimation.of(background, AnimationType.ALPHA_OUT)
            wrapperAnim.setAnimType(AnimationType2.INSTANT)
            wrapperAnim.start()

            val contentAnim = ViewAnimation.of(contentWrapper ?: content, AnimationType.TO_THE_BOTTOM)
            contentAnim.animType = AnimationType2.INSTANT
            contentAnim.start()

            ViewAnimation.of(background, AnimationType.ALPHA_IN).apply { duration = 300L }.start()

            ViewAnimation.of(contentWrapper ?: content, AnimationType.FROM_SIDE_VERTICAL)
                .apply {
                    // Entry decelerates, while dismiss uses an accelerating exit.
                    interpolator = DecelerateInterpolator()
                    duration = 300L
                }
                .start()

            container.visibility = View.VISIBLE
        }
    }

    /** Dismisses the showcase. */
    fun dismiss() {
        val settings = PreferenceStoreHolder
        val context = helpView.context
        // The screen is recorded as seen right away, before the 300 ms exit animations run.
        settings.markScreenSeen(context, screenId)

        val contentAnim = ViewAnimation.of(contentWrapper ?: content, AnimationType.TO_THE_BOTTOM)
            .apply {
                interpolator = AccelerateInterpolator()
                duration = 300L
            }

        contentAnim.start()

        val fadeAnim = ViewAnimation.of(background, AnimationType.ALPHA_OUT)
            .apply {
                duration = 300L
                // Removes every child of the shared container, not only this view, then collapses
                // the container with GONE.
                onEnd = {
                    container.removeAllViews()
                    container.visibility = View.GONE
                }
            }

        fadeAnim.start()
    }

    /**
     * Arguments are passed by position: menuLayout is the layout, actionMenuId the title resource,
     * helpTextId the text resource and tag the screen id.
     */
    companion object {
        /** Shows the showcase of a screen through ShowcaseLauncher, with the given buttons. */
        fun show(
            activity: android.app.Activity,
            menuLayout: Int,
            actionMenuId: Int,
            helpTextId: Int,
            tag: String,
            options: ShowcaseButtons = ShowcaseButtons(),
        ) = ShowcaseLauncher.show(activity, menuLayout, actionMenuId, helpTextId, tag, options)
    }
}
