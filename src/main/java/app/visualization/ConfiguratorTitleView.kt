package app.visualization

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import showcase.BaseChooserHolder
import app.ui.AnimationType
import app.ui.AnimationType2
import app.ui.ViewAnimator
import app.ui.swapText
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

/**
 * Controller for the configurator's title view.
 *
 * @param smallTitle If set, shows the title in a small font size;
 * otherwise shows it in a medium or a big font size.
 * @param closeAction Action triggered when the close button is pressed.
 */
class ConfiguratorTitleView
internal constructor(
    view: View,
    private val smallTitle: Boolean = false,
    private val closeAction: () -> Unit = CloseAction
) : BaseChooserHolder(view) {

    val closeButtonProvider =
        lazy(CloseButtonLookup(this))
    private val titleViewProvider =
        lazy(TitleTextViewProvider(this))

    // Tracks whether the close button is shown.
    private var expanded = false
    private var hasTitle = false
    // The last container state applied, expanded or hasTitle; compared to avoid redundant updates.
    private var wasExpanded = false
    private var lastTitle: String? = null

    @Override
    override fun onViewCreated(savedInstanceState: Bundle?) {
        // A small title overrides the big-title resource flag.
        val textSize = if (smallTitle)
            R.dimen.text_small
        else {
            if (resources.getBoolean(R.bool.configurator_catalog_big_title))
                R.dimen.text_big
            else
                R.dimen.text_medium
        }
        // The dimension is already in pixels, so the PX unit avoids a second scaling.
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelOffset(textSize).toFloat()
        )
        // Seeded from the current text, so a first setTitle with the same text does not swap it.
        lastTitle = titleView.text?.toString()
        closeButtonProvider.value.setOnClickListener { closeAction() }
        // The button's word, beside it where the layout has one, takes its tap.
        findViewById<View?>(R.id.fragment_configurator_title_close_text)?.setOnClickListener { closeAction() }
    }

    /**
     * Updates the expanded status of the title view.
     *
     * @param isExpanded True iff the title view should be expanded.
     */
    fun setExpanded(isExpanded: Boolean) {
        if (expanded != isExpanded) {
            expanded = isExpanded
            val animator = ViewAnimator.of(
                closeButtonProvider.value,
                if (isExpanded) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT
            )
            // The close button toggles instantly, and the container follows without animation.
            animator.setMode(AnimationType2.INSTANT)
            animator.start()
            // The close button's word, beside it where the layout has one, goes with it.
            findViewById<View?>(R.id.fragment_configurator_title_close_text)?.visibility = closeButtonProvider.value.visibility
            updateContainerVisibility(false)
        }
    }

    /**
     * Updates the title of the view.
     *
     * @param title The new title.
     * @param animate If true, animates the change.
     */
    fun setTitle(title: String?, animate: Boolean) {
        // Only null counts as no title; an empty string still shows the title view.
        val newHasTitleValue = title != null
        if (hasTitle != newHasTitleValue) {
            titleView.setText(title)
            hasTitle = newHasTitleValue
            val animation: AnimationType2
            animation = if (animate) {
                // The title appears instantly when the container is about to expand
                if ((expanded || hasTitle) != wasExpanded && (expanded || hasTitle)) {
                    AnimationType2.INSTANT
                } else {
                    AnimationType2.ANIMATE
                }
            } else {
                AnimationType2.INSTANT
            }
            val animator = ViewAnimator.of(
                titleView,
                if (hasTitle) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT
            )
            animator.setMode(animation)
            animator.start()
            updateContainerVisibility(animate)
        } else if (newHasTitleValue && lastTitle != title) {
            // Swap the title
            swapText(titleView, title)
        }
        // Recorded on every call, including null, so the next swap compares against it.
        lastTitle = title
    }

    /**
     * Shows or hides the whole container depending on the expanded and title states.
     *
     * @param animate True iff animations should be used.
     */
    fun updateContainerVisibility(animate: Boolean) {
        // The container changes only when the combined state differs from the last one applied, so
        // repeated calls do nothing.
        if ((expanded || hasTitle) != wasExpanded) {
            val expand = expanded || hasTitle
            if (animate) {
                ViewAnimator.of(
                    root,
                    if (expand) AnimationType.EXPAND_HEIGHT else AnimationType.COLLAPSE_HEIGHT
                ).start()
            } else {
                // GONE also removes the container from layout, not just from view.
                root.setVisibility(if (expand) View.VISIBLE else View.GONE)
            }
            wasExpanded = expand
        }
    }

    /** The whole title container. */
    private val root: View
        get() = containerView

    val titleView: TalrerelTextView
        get() =
            titleViewProvider.value
}
