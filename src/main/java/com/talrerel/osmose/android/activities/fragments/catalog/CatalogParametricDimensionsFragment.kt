/*
 * Parametric step for entering a niche's width, height and depth, with no optional settings. Its
 * hooks queue view actions through runOnViewReady, and applyFilters reports only missing
 * dimensions. updateItemCountParameters clears the item count and item width, then moves the
 * hierarchy to the item-count step that matches the current mode. The companion holds a map keyed
 * by dimension that is shared by every instance, plus helpers that queue the inflation of inputs,
 * rows and animations for a given fragment.
 */
package com.talrerel.osmose.android.activities.fragments.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory
import com.talrerel.osmose.android.seguin.R
import app.home.CatalogFragmentState
import app.catalog.Dimension2 as Dimen
import app.catalog.ParametricSetting
import showcase.BaseChooserHolder
import app.catalog.ui.DepthHeightAnimator
import app.catalog.ui.ContactFormErrorsBinder
import app.catalog.ui.GridViewHolder
import app.catalog.ui.ParametricDimensionInputFactory
import app.catalog.ui.ParametricDimensionsHelper
import app.catalog.ui.ParametricDimensionsLayoutAction
import app.catalog.ui.ParametricOptionsApplyAction
import app.catalog.ui.ParametricRadioItemInflater
import app.catalog.ui.ParametricTextItemInflater
import app.catalog.ui.ParametricValuesUpdater
import app.model.listing.ContentKind
import app.ui.AnimationType2

class CatalogParametricDimensionsFragment : CatalogParametricBaseFragment<GridViewHolder>() {
    override fun createViewContent(root: View): GridViewHolder {
        return GridViewHolder(root)
    }

    override val layoutResId: Int
        get() = R.layout.fragment_parametric_dimensions

    override val headerTitle: String
        get() = getString(R.string.dimensions_of_the_niche)

    /**
     * Passed in this order as varargs to the cache's missingDimensions check.
     */
    override val parameters: Array<Dimen>
        get() = arrayOf(Dimen.WIDTH, Dimen.HEIGHT, Dimen.DEPTH)

    /**
     * An empty array, so missingItemValues receives no settings and this step never reports
     * missing item values.
     */
    override val optionalParameters: Array<ParametricSetting?>
        get() = arrayOfNulls(0)

    override val nextLabel: String
        get() = getString(R.string.next)

    override fun resetParameters() {
        runOnViewReady(ParametricOptionsApplyAction(this))
    }

    /**
     * Does nothing while detached. The count and width values are cleared before the readiness
     * check, so they are cleared even when no navigation follows.
     */
    override fun updateItemCountParameters() {
        (controller3 as CatalogFragmentState?)?.also { ctrl ->
            ctrl.parametricState.cache!!.setItemValue(ParametricSetting.ITEM_COUNT, null)
            ctrl.parametricState.cache!!.setItemValue(ParametricSetting.ITEM_WIDTH, null)
            catalogItem.let { catalogItem ->
                if (ctrl.parametricState.currentItem!!.ready &&
                    !ctrl.parametricState.currentItem!!.activity!!.isNavigationLocked()
                ) {
                    val displayMode = catalogItem.displayMode
                    // Each dimensions mode maps to its own count mode, so the optissime variant
                    // stays optissime; any other mode throws.
                    val next = when (displayMode) {
                        ContentKind.PARAMETRIC_DIMENSIONS -> ContentKind.PARAMETRIC_ITEM_COUNT
                        ContentKind.PARAMETRIC_DIMENSIONS_OPTISSIME ->
                            ContentKind.PARAMETRIC_ITEM_COUNT_OPTISSIME

                        else -> throw IllegalArgumentException(
                            "Unsupported parametric item : $displayMode"
                        )
                    }
                    // A copy of the item with the new mode is displayed with animation; when there
                    // is no hierarchy, nothing is shown.
                    ctrl.parametricState.currentItem!!
                        .hierarchy
                        ?.displayItem(CatalogItemFactory.copyWithDisplayMode(catalogItem, next), false, false, app.ui.AnimationType.ANIMATE)
                }
            }
        }
    }

    override fun applyFilters(
        missingDimensions: Set<Dimen>,
        missingItemValues: Set<ParametricSetting>,
    ) {
        // Missing item values are ignored, which matches the empty optionalParameters.
        dispatcher.dispatch(ContactFormErrorsBinder(missingDimensions))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base frame is built first, so the layout action and the observer work on the
        // finished view.
        val inflated = super.onCreateView(inflater, container, savedInstanceState)
        runOnViewReady(ParametricDimensionsLayoutAction(this, inflater))
        observeView(ParametricValuesUpdater(this))
        return inflated
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and outlives any single
         * fragment.
         */
        val sharedCache = HashMap<Dimen, Any>()

        /** Checks entered dimensions against each input's range. */
        val dimensionsHelper = ParametricDimensionsHelper()
        /**
         * Queues creation of the input for one dimension once the fragment's views are ready.
         */
        fun reloadParameter(
            dimensionFragment: CatalogParametricDimensionsFragment,
            layoutInflater: LayoutInflater,
            dimension: Dimen,
        ) {
            dimensionFragment.runOnViewReady(
                ParametricDimensionInputFactory(dimensionFragment, layoutInflater, dimension)
            )
        }

        /**
         * Queues text row inflation for the given fragment.
         */
        fun rebuildLayout(
            dimensionFragment: CatalogParametricDimensionsFragment,
            layoutInflater: LayoutInflater,
        ) {
            dimensionFragment.runOnViewReady(
                ParametricTextItemInflater(
                    dimensionFragment,
                    layoutInflater
                )
            )
        }

        /**
         * Queues radio row inflation for the given fragment.
         */
        fun rebuildParameters(
            dimensionFragment: CatalogParametricDimensionsFragment,
            layoutInflater: LayoutInflater,
        ) {
            dimensionFragment.runOnViewReady(
                ParametricRadioItemInflater(
                    dimensionFragment,
                    layoutInflater
                )
            )
        }

        /**
         * Identity comparison against the optissime dimensions mode, the same mode that
         * updateItemCountParameters maps to the optissime count step.
         */
        fun isOptissime(dimensionFragment: CatalogParametricDimensionsFragment): Boolean {
            return dimensionFragment.catalogItem.displayMode ===
                ContentKind.PARAMETRIC_DIMENSIONS_OPTISSIME
        }

        fun handleSwitchChange(
            dimensionFragment: CatalogParametricDimensionsFragment,
            enabled: Boolean,
            modifier: AnimationType2,
        ) {
            // The animation type and the switch state are passed to the animator, which runs once
            // the views are ready.
            dimensionFragment.runOnViewReady(DepthHeightAnimator(modifier, enabled))
        }
    }
}
