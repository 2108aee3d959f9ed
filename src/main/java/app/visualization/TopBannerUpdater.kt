/*
 * Recomputes the top bar from the router's selection state and from the banner state and recap
 * given to it. It first works out what to show: price, banner details and title. It then drives
 * the bar's visibility, price mode, collapse animation, monthly price, price and title
 * transitions, and the no-price warning. Fields on the top bar (visible, collapsed,
 * priceDisplayMode, priceDetailsEnabled, titleVisible) keep the last applied state, and each is
 * compared with or passed alongside the new value. The recap adapter is refilled only when asked.
 */
package app.visualization

import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.bootstrap.AppController
import app.configuration.selection.MultiSelectionVisibility
import app.events2.ButtonState
import listitems.ListItem
import app.services.Router
import app.ui.AnimationType
import app.ui.AnimationType2
import app.ui.ViewAnimator
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.adapters.RecapAdapter
import com.talrerel.osmose.android.adapters.RecapItemAdapter
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.objects.runtime.views.TopBannerRecap
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView

/**
 * Updates the top banner : shows/hides and update its content.
 * @param fragment the holding [VisualizationMainFragment].
 * @param bannerState defines the target state of the banner.
 * @param showRecapList if set, refreshes the recap list.
 * @param lastRecap the last stored recap.
 */
internal class TopBannerUpdater(
    private val fragment: VisualizationMainFragment,
    private val bannerState: ButtonState,
    private val showRecapList: Boolean,
    private val lastRecap: TopBannerRecap?
) : (ToolViewController) -> Unit {

    @Override
    override fun invoke(dependency: ToolViewController) {
        val topBar = dependency.topBar
        // Throws if the fragment has no adapter, even when showRecapList is false.
        val adapter: RecapAdapter = fragment.adapter!!

        val model = (AppController.router as Router).controllerState.selection
        val currentConfigurationsId = model.selectedConfigurations
        // An empty selection is passed as null rather than as an empty collection; the price calls
        // below use the same mapping.
        val showPrice = model.project.displayPrice(
            if (currentConfigurationsId.isEmpty()) null else currentConfigurationsId
        )
        // The banner needs a state other than DISABLED and a recap with at least one item; a null
        // or empty recap hides it.
        val showBanner = bannerState != ButtonState.DISABLED
                && lastRecap != null && !lastRecap.getItems().isEmpty()
        val showName = (model.project.isSavedForUser
                && model.project.name().length > 0)
        val hasSelection = model.multiSelection().isNotEmpty()
        val displayName = showName && !hasSelection

        // The title is the saved project's name when nothing is multi-selected. Otherwise it is
        // the current configuration's furniture name, with a blank name giving "". With no current
        // configuration, three multi-selected items give "3 " followed by the multiple-selection
        // text. Failing that, it is the products text formatted with the count of basic
        // configurations.
        val bannerTitle: String
        if (displayName) {
            bannerTitle = model.project.name()
        } else {
            val currentConfiguration = model.currentConfiguration()
            if (currentConfiguration != null) {
                val furnitureName: String? = currentConfiguration.furniture().name()
                bannerTitle =
                    if (furnitureName == null || furnitureName.isBlank()) "" else furnitureName
            } else {
                if (hasSelection) {
                    val builder: StringBuilder = StringBuilder(50).append(
                        model.multiSelection().size
                    )
                        .append(" ").append(
                            Model.instance().text(Strings.CONFIGURATOR_SELECTION_MULTIPLE)
                        )
                    bannerTitle = builder.toString()
                } else {
                    val builder: StringBuilder = StringBuilder(
                        Model.instance().text(Strings.CONFIGURATOR_N_PRODUCTS)
                    )
                    // The count fills the format specifier in the products text; a text without
                    // one leaves the count out.
                    bannerTitle = java.lang.String.format(builder.toString(), model.project.basicConfigurations().size)
                }
            }
        }

        // Compute visibility and display banner
        val hasLockedConfigurations = topBar.showsMultiSelection
                && model.multiSelectionVisibility() != MultiSelectionVisibility.HIDDEN
        // Any one of these shows the bar: for example, with no price, no recap and a blank title,
        // it still shows while the bar displays a multi-selection that is not HIDDEN.
        val showTopBar = showBanner || showPrice || !bannerTitle.isBlank() || hasLockedConfigurations
        topBar.setTopBarVisible(AnimationType2.ANIMATE, showTopBar)
        val mode: IndicativePriceMode
        mode = if (model.project.hasConfigurationWithVariants())
            IndicativePriceMode.INDICATIVE_PRICE_VARIANTS
        else
            IndicativePriceMode.INDICATIVE_PRICE_SIMPLE
        // Title and text colours are refreshed only when the price mode changes.
        if (mode != topBar.priceDisplayMode) {
            topBar.priceDisplayMode = mode
            topBar.updateTitle()
            topBar.updateTextColors()
        }
        // The old and new visibility go in, and the result becomes the stored visibility.
        topBar.visible = topBar.animateVisibility(
            topBar.visible, showBanner, topBar.detailsContainer,
            topBar.fadeInTransition, topBar.fadeOutTransition
        )

        if (showRecapList) {
            if (lastRecap == null) {
                adapter.setItems(emptyList<RecapItemAdapter>())
            } else {
                val items = ArrayList<RecapItemAdapter>()
                // Each recap item is wrapped by ListItem.of and then by a RecapItemAdapter bound
                // to the same adapter.
                for (item in ListItem.of(lastRecap.getItems(), false)) {
                    items.add(RecapItemAdapter(adapter, item))
                }
                adapter.setItems(items)
            }
        }
        // Runs only when the collapsed state changes. It animates when the bar is visible and
        // jumps otherwise, using a decelerating curve to collapse and an overshoot to expand.
        val collapsed = bannerState.isCollapsed()
        if (collapsed != topBar.collapsed) {
            topBar.collapsed = collapsed
            val animationType =
                if (collapsed) AnimationType.COLLAPSE_HEIGHT else AnimationType.EXPAND_HEIGHT
            val mode2: AnimationType2
            mode2 = if (topBar.visible) AnimationType2.ANIMATE else AnimationType2.INSTANT
            val interpolator: BaseInterpolator =
                if (collapsed) DecelerateInterpolator() else OvershootInterpolator()
            val animator = ViewAnimator.of(topBar.infoButton, animationType)
            animator.interpolator = interpolator
            animator.setMode(mode2)
            animator.duration = 300
            animator.start()
            // The button's word, beside it, collapses and expands with it.
            ViewAnimator.of(topBar.findView(R.id.fragment_visualization_top_info_text), animationType).apply {
                setMode(mode2)
                duration = 300
            }.start()
            val iconAnimator = ViewAnimator.of(topBar.monthlyPriceIcon, AnimationType.ALPHA_OUT)
            iconAnimator.listener = ArrowToggleAnimation(topBar, collapsed)
            iconAnimator.start()
        }

        val selectedConfigurations = model.selectedConfigurations
        // The monthly price is cleared with null whenever monthly prices are disabled or the price
        // is hidden.
        if (topBar.monthlyPricesEnabled && showPrice) {
            val catalog = model.currentCatalog()
            val price = model.project.price(
                if (selectedConfigurations.isEmpty()) null else selectedConfigurations
            )
            topBar.showMonthlyPrice(catalog, price)
        } else {
            topBar.showMonthlyPrice(model.currentCatalog(), null)
        }
        val configurationsPrice = if (showPrice) model.project.priceAsString(
            if (selectedConfigurations.isEmpty()) null else selectedConfigurations
        ) else ""

        val shouldDisplayPrices = showPrice
        // The old priceDetailsEnabled is passed before it is overwritten below, so the transition
        // starts from the previous state; titleVisible follows the same order.
        TopBar.transitionContent(
            topBar.priceDetailsEnabled,
            shouldDisplayPrices,
            topBar.priceContainer.value,
            topBar.transitionSet,
            topBar.transitionSet,
            TopBarTitleUpdater(topBar, configurationsPrice)
        )
        topBar.priceDetailsEnabled = showPrice

        val shouldDisplayTitle = !bannerTitle.isBlank()
        TopBar.transitionContent(
            topBar.titleVisible,
            shouldDisplayTitle,
            topBar.titleContainer.value,
            topBar.transitionSet,
            topBar.transitionSet,
            TextChangeTransition(topBar, bannerTitle)
        )
        topBar.titleVisible = shouldDisplayTitle
        val selection = (AppController.router as Router).controllerState.selection
        // The warning shows only when the no-price warning is enabled and the availability check
        // fails for the project's basic configurations.
        val warningShouldBeShown: Boolean = if (!ModelConfiguration.isNoPriceWarningEnabled) {
            false
        } else {
            !ProjectRecapView.checkConfigurationsPriceAvailability(
                selection.project.basicConfigurations()
            )
        }
        if (warningShouldBeShown) {
            ViewAnimator.of(dependency.warningButton, AnimationType.ALPHA_IN).start()
        } else {
            ViewAnimator.of(dependency.warningButton, AnimationType.ALPHA_OUT).start()
        }
    }
}
