/*
 * Holds and drives the visualization screen's top bar: the bar itself, its recap details banner,
 * title, price, price legend and an optional monthly price. Child views are looked up lazily on
 * first use. updateTitle and updateTextColors read state fields such as viewerMode and
 * priceDisplayMode, so callers change a field and then call the matching update. setTopBarVisible
 * fades the bar according to the router's 3D mode and shows or hides the details banner through
 * animateVisibility, and the end of a text change transition reapplies the colors.
 */
package app.visualization

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.dialogs.RatingActionListener
import app.bootstrap.ServiceLocator
import app.dorraren.ControllerOperation
import app.ui.ActivityExtras
import app.ui.AnimationTool
import app.ui.AnimationType
import app.ui.AnimatorFactory
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.utils.PriceUtils
import java.math.BigDecimal
import java.math.RoundingMode
import showcase.BaseChooserHolder
import timber.log.Timber
import transitions.ChangeText

class VisualizationTopBar(root: View) :
    BaseChooserHolder(root),
    Transition.TransitionListener {

    val topBarRoot: View by lazy(TopBarProvider(this))
    val detailsContainer: View by lazy(TopBannerRecapProvider(this))
    val infoButton: TalrerelImageButton by lazy(InfoButtonProvider(this))
    val priceTooltip: View by lazy(PriceTooltipProvider(this))
    val monthlyPriceIcon: View by lazy(MonthlyPriceIconProvider(this))

    /**
     * Monthly prices display flag from resources.
     */
    val monthlyPricesEnabled: Boolean = resources.getBoolean(R.bool.enable_display_monthly_prices)

    val titleView: View by lazy(TopTitleLayoutGetter(this))
    val titleTextView: TextView by lazy(TopTitleGetter(this))
    /**
     * Uses the same lookup as priceContainer, so hiding it in initViews hides that price layout.
     */
    val closeButton: View by lazy(TopPriceLayoutLookup(this))
    val priceView: TextView by lazy(PriceTextProvider(this))
    val monthlyPriceContainer: LinearLayout by lazy(MonthlyPriceLayoutProvider(this))
    val monthlyPriceView: TextView by lazy(FindMonthlyPriceView(this))
    val priceTypeView: TextView by lazy(TopPriceLegendLookup(this))

    /**
     * setTopBarVisible reads this as the details banner's current state when deciding whether to
     * animate it.
     */
    var visible = false

    /** Whether the recap banner is collapsed to its handle. */
    var collapsed = false

    /** Whether the title shows (the project or furniture name). */
    var titleVisible = false

    /** Whether the bar shows the multi-selected (locked) configurations. */
    val showsMultiSelection: Boolean = resources.getBoolean(R.bool.configurator_button_multiselection)

    /** The layouts of the price and of the title, shown and hidden with a transition. */
    val priceContainer: Lazy<View> = lazy(TopPriceLayoutLookup(this))
    /**
     * Kept as Lazy objects rather than delegates, so callers reach the view through value and can
     * check isInitialized.
     */
    val titleContainer: Lazy<View> = lazy(TopTitleLayoutGetter(this))

    var expanded = false

    var animating = false

    var priceDetailsEnabled = false

    /**
     * In updateTextColors, VIEWER gives grey_900 text and any other mode grey_0.
     */
    var viewerMode = Mode3d.VIEWER

    /**
     * Selects the legend string in updateTitle; VARIANTS also turns the legend and monthly price
     * red in updateTextColors.
     */
    var priceDisplayMode = IndicativePriceMode.INDICATIVE_PRICE_SIMPLE

    /**
     * Container transition : Fade + Bounds + Fade = 3
     */
    val transitionSet: TransitionSet = TransitionSet().apply {
        // With TransitionSet's default together ordering, both 200 ms fades run within the 300 ms
        // overshooting bounds change.
        addTransition(Fade(Fade.OUT).setInterpolator(DecelerateInterpolator(0.5f)).setDuration(200))
        addTransition(ChangeBounds().setInterpolator(OvershootInterpolator(1.0f)).setDuration(300))
        addTransition(Fade(Fade.IN).setInterpolator(DecelerateInterpolator(0.5f)).setDuration(200))
    }

    /**
     * Text change transition.
     */
    val changeTextTransition: Transition = ChangeText().setChangeBehavior(3)
        .setInterpolator(DecelerateInterpolator()).setDuration(300)
        .also {
            // Registering this holder is what lets onTransitionEnd refresh the colors after a text
            // change.
            it.addListener(this)
        }

    /**
     * Text appearance transition sequence.
     */
    val fadeInTransition = Fade(Fade.IN).setInterpolator(DecelerateInterpolator(0.5f)).setDuration(200)

    /**
     * Text disappeared transition sequence.
     */
    val fadeOutTransition = Fade(Fade.OUT).setInterpolator(DecelerateInterpolator(0.5f)).setDuration(200)

    /**
     * Runs after every property initializer above, so the legend and colors reflect the simple
     * price mode and VIEWER; the lazy views are looked up here.
     */
    init {
        updateTitle()
        updateTextColors()
    }

    /**
     * Set visibility and displays the top bar.
     *
     * @param animationType Enumeration.
     * @param visibility Display option.
     */
    fun setTopBarVisible(animationType: AnimationType, visibility: Boolean) {
        // Hiding always fades out without reading the router; showing fades in only for AR, freeze
        // and viewer modes.
        val topBarAnim = when {
            !visibility -> AnimationTool.ALPHA_OUT
            else -> {
                val operation = (ServiceLocator.getRouter() as ControllerOperation).configurationStore
                when (operation.mode) {
                    Mode3d.AR, Mode3d.FREEZE, Mode3d.FREEZE_PRECOMPUTED, Mode3d.FREEZE_WHITE_PAGE, Mode3d.VIEWER -> AnimationTool.ALPHA_IN
                    Mode3d.ERASER, Mode3d.LINE_EDITOR, Mode3d.MASK_EDITOR, Mode3d.VERTICALITY, Mode3d.WHITEPAGE_CAMERA, Mode3d.WHITEPAGE_EDITOR -> AnimationTool.ALPHA_OUT
                    else -> throw IllegalStateException("Unknown 3D  mode" + (ServiceLocator.getRouter() as ControllerOperation).configurationStore.mode)
                }
            }
        }
        AnimatorFactory.animate(topBarRoot, topBarAnim).apply {
            this.animType = animationType
            interpolator = DecelerateInterpolator(1.4f)
            start()
        }
        // Example: with visible=true, a hide fades the banner out and sets GONE, while a show
        // leaves it unchanged; with visible=false, a show skips the banner entirely.
        if (!visibility || visible) {
            animateVisibility(visible, visibility, detailsContainer, fadeInTransition, fadeOutTransition)
        }
    }

    /**
     * Adds the monthly price under the indicated price if the price is over a given value.
     */
    fun showMonthlyPrice(catalog: Catalog, indicativePrice: BigDecimal?) {
        // Example: 1065 passes (compareTo returns 0) and shows 1065 × 0.01409 = 15.00585 per
        // month, formatted by PriceUtils; 1064.99 or null hides the container.
        if (indicativePrice != null && indicativePrice.compareTo(MONTHLY_PRICE_THRESHOLD) >= 0) {
            monthlyPriceView.text = resources.getString(R.string.price_per_month, PriceUtils.priceAsString(catalog, indicativePrice.multiply(MONTHLY_PRICE_FACTOR)))
            val str = getString(R.string.general_conditions_of_service_url)
            // Each qualifying call replaces the click listener; an Intent no app can handle is
            // logged and swallowed.
            monthlyPriceContainer.setOnClickListener { v ->
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(str)))
                } catch (e: Exception) {
                    Timber.e(e, "Error while showing conditions of service at %s", str)
                }
            }
            monthlyPriceContainer.visibility = View.VISIBLE
        } else {
            monthlyPriceContainer.visibility = View.GONE
        }
    }

    /**
     * Updates the displaying title.
     */
    fun updateTitle() {
        priceTypeView.text = getString(
            when (priceDisplayMode) {
                IndicativePriceMode.INDICATIVE_PRICE_SIMPLE -> R.string.indicated_price
                IndicativePriceMode.INDICATIVE_PRICE_VARIANTS -> R.string.indicative_price_variants
            }
        ).addTrailingSpace()
    }

    /**
     * Updates texts colors using internal state.
     */
    fun updateTextColors() {
        // Example: VIEWER with variants gives grey_900 for price and title and red_400 for legend
        // and monthly price; other modes with simple pricing give grey_0 throughout.
        val pricetype = if (viewerMode == Mode3d.VIEWER) R.color.grey_900 else R.color.grey_0
        val priceColor = if (priceDisplayMode == IndicativePriceMode.INDICATIVE_PRICE_VARIANTS) R.color.red_400 else pricetype
        val titleColor = ActivityExtras.getColor(context, pricetype)
        val priceColorRatio = ActivityExtras.getColor(context, priceColor)
        priceView.setTextColor(titleColor)
        monthlyPriceView.setTextColor(priceColorRatio)
        priceTypeView.setTextColor(priceColorRatio)
        titleTextView.setTextColor(titleColor)
    }

    /**
     * Starts with the title, price layout and banner hidden, the price icon shown only when the
     * details popup is enabled, and the bar faded out instantly.
     */
    override fun initViews(args: Bundle?) {
        topBarRoot.findViewById<View>(R.id.fragment_visualization_top_price_icon)
            .setVisibility(if (ModelConfiguration.isConfiguratorPriceDetailsPopupEnabled) View.VISIBLE else View.GONE)
        titleView.setVisibility(View.GONE)
        closeButton.setVisibility(View.GONE)
        detailsContainer.setVisibility(View.GONE)
        titleView.setOnClickListener(RatingActionListener(16))
        closeButton.setOnClickListener(RatingActionListener(17))
        infoButton.setOnClickListener(RatingActionListener(18))
        setTopBarVisible(AnimationType.INSTANT, false)
    }

    // Text colors are refreshed once the text change transition ends
    override fun onTransitionEnd(transition: Transition) = updateTextColors()

    /**
     * A cancelled text change does not refresh colors; only onTransitionEnd does.
     */
    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}

    /**
     * Updates details visibility and running transition.
     *
     * @param with First visibility node.
     * @param and Second visibility node.
     * @param view Target layout.
     * @param appearedTransition Transition to current state (visible).
     * @param disappearedTransition Transition to opposite state (invisible).
     * @param callbackOnAppeared Callback invoked when the view is to be shown, with whether its visibility changes.
     * @return The second visibility node.
     */
    fun animateVisibility(
        with: Boolean,
        and: Boolean,
        view: View,
        appearedTransition: Transition,
        disappearedTransition: Transition,
        callbackOnAppeared: ((Boolean) -> Unit)? = null
    ): Boolean {
        // Example: with=false, and=true calls the callback with true, starts the appear transition
        // and sets VISIBLE; true/true only calls it with false; false/false does nothing. The
        // parent must be a ViewGroup or the cast throws.
        if (with != and) {
            if (and && callbackOnAppeared != null) {
                callbackOnAppeared(true)
            }
            // Must run before the visibility change so the transition captures the start state.
            TransitionManager.beginDelayedTransition(
                (view.parent as ViewGroup),
                if (and) appearedTransition else disappearedTransition
            )
            view.visibility = if (and) View.VISIBLE else View.GONE
        } else {
            if (and && callbackOnAppeared != null) {
                callbackOnAppeared(false)
            }
        }
        return and
    }

    companion object {
        /**
         * Shows or hides [view] with a transition when its visibility changes ([with] before,
         * [and] now); [callbackOnAppeared] is told, when it is to be shown, whether it changes.
         */
        fun transitionContent(
            with: Boolean,
            and: Boolean,
            view: View,
            appearedTransition: Transition,
            disappearedTransition: Transition,
            callbackOnAppeared: (Boolean) -> Unit
        ) {
            // Unlike animateVisibility, the callback is required and nothing is returned; it gets
            // true only when a hidden view becomes shown.
            if (and) callbackOnAppeared(with != and)
            if (with != and) {
                TransitionManager.beginDelayedTransition(
                    (view.parent as ViewGroup),
                    if (and) appearedTransition else disappearedTransition
                )
                view.visibility = if (and) View.VISIBLE else View.GONE
            }
        }

        /**
         * Built from the decimal string so the factor is exactly 0.01409 rather than the nearest
         * double; scale 5 keeps those digits.
         */
        private val MONTHLY_PRICE_FACTOR = BigDecimal(0.01409.toString()).setScale(
            5,
            RoundingMode.HALF_EVEN
        )

        /**
         * Compared with compareTo, so equal values with different scales count as reaching it.
         */
        private val MONTHLY_PRICE_THRESHOLD = BigDecimal(1065.0.toString())
    }
}
