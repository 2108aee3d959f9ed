/*
 * Presents a parametric step where the user picks an item count. On view creation it sets the
 * grid's column count from the display mode, reads the cached width, and adds one button for each
 * count the configuration allows for that width. The chosen count is kept in the shared parametric
 * cache, which is seeded with the middle of the range when it is empty. The companion's itemCount
 * holds that midpoint for all instances. updateItemCountParameters carries out the item's end
 * action, and nextLabel picks its label from the same action.
 */
package com.talrerel.osmose.android.activities.fragments.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.catalog.CatalogDisplayMode
import app.catalog.Dimension2 as Dimension
import app.catalog.ParametricSetting
import app.catalog.ui.LazyCacheViewHolder
import app.catalog.ui.ParametricColumnCountSetter
import app.catalog.ui.ParametricItemCountButtonAdder
import app.catalog.ui.ParametricItemCountSelectionUpdater
import app.home.CatalogFragmentState as ParametricController
import app.model.listing.ContentKind
import app.model.listing.ParametricEndAction
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory
import com.talrerel.osmose.android.seguin.R

class CatalogParametricItemCountFragment :
    CatalogParametricBaseFragment<LazyCacheViewHolder>() {
    override fun createViewContent(rootView: View) = LazyCacheViewHolder(rootView)

    override val layoutResId get() = R.layout.fragment_parametric_itemcount

    /**
     * No dimension is edited in this step; only the item count is, as optionalParameters lists.
     */
    override val parameters get() = arrayOf<Dimension>()

    override fun updateItemCountParameters() {
        val state = (controller3 as ParametricController).parametricState
        val item = catalogItem
        // Only act while the current controller is attached and its activity is not busy
        if (state.currentItem!!.ready && !state.currentItem!!.activity!!.isBusy()) {
            // endAction must be set, because a null one throws here. ADD_TO_CART accepts a null
            // furniture, while VISUALIZE requires one. DISPLAY_CATEGORY does nothing when the
            // current item has no hierarchy.
            when (item.endAction!!) {
                ParametricEndAction.ADD_TO_CART ->
                    state.currentItem!!.addToCart(
                        item.configuration()!!.furniture(), true
                    )
                ParametricEndAction.VISUALIZE ->
                    state.currentItem!!.visualize(
                        item.configuration()!!.furniture()!!, true
                    )
                // Displays a copy of the item made with ContentKind.DIRECT_CHILDREN, passing two
                // false flags and the ANIMATE animation type.
                ParametricEndAction.DISPLAY_CATEGORY ->
                    state.currentItem!!.hierarchy?.displayItem(
                        CatalogItemFactory.copyWithDisplayMode(
                            item, ContentKind.DIRECT_CHILDREN
                        ), false, false, app.ui.AnimationType.ANIMATE
                    )
                else -> throw IllegalArgumentException(
                    "Unsuported parametric end action : " + item.endAction
                )
            }
        }
    }

    override val optionalParameters: Array<ParametricSetting?> get() =
        arrayOf(ParametricSetting.ITEM_COUNT)

    override val headerTitle: String get() {
        return com.bumptech.glide.c_2.p(this, R.string.doors_count)
    }

    override val nextLabel: String get() {
        // Covers the same three actions as updateItemCountParameters; any other end action, null
        // included, falls to else and throws instead of returning a label.
        return when (catalogItem.endAction) {
            ParametricEndAction.ADD_TO_CART -> com.bumptech.glide.c_2.p(this, R.string.add_to_cart)
            ParametricEndAction.VISUALIZE -> com.bumptech.glide.c_2.p(this, R.string.display_in_3d)
            ParametricEndAction.DISPLAY_CATEGORY -> com.bumptech.glide.c_2.p(this, R.string.next)
            else -> throw IllegalArgumentException(
                "Unsupported parametric end action : " + catalogItem.endAction
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The when has no else branch, so it must cover every display mode; adding a new mode
        // fails to compile until a column count is chosen for it.
        val columnCount = when ((controller3 as ParametricController).displayMode) {
            CatalogDisplayMode.DRAWER ->
                R.integer.parametric_itemcount_columns_drawer
            CatalogDisplayMode.HOME, CatalogDisplayMode.FULLSCREEN ->
                R.integer.parametric_itemcount_columns_fullscreen
            CatalogDisplayMode.VISUALIZATION ->
                R.integer.parametric_itemcount_columns_configurator
        }
        viewLifecycleHelper.dispatch(
            ParametricColumnCountSetter(columnCount)
        )
        // The width must already be in the cache, otherwise !! throws; the door range below
        // depends on it.
        val itemWidth = (controller3 as ParametricController).parametricState.cache
            .getDimension(Dimension.WIDTH)!!
        // Compute the possible values for :
        // - item count
        val itemCountRange = catalogItem.parametricConfiguration!!.run {
            minimumDoorCountFor(itemWidth) to maximumDoorCountFor(itemWidth)
        }
        // Integer midpoint of the range: for 2..5 it is (2 + 5) / 2 = 3. Each view creation
        // overwrites the shared companion value, even when the cache keeps an earlier choice.
        itemCount = (itemCountRange.first + itemCountRange.second) / 2
        val cache = (controller3 as ParametricController).parametricState.cache
        // Keep a count that was already chosen
        if (cache.getItemValue(ParametricSetting.ITEM_COUNT) == null) {
            cache.setItemValue(ParametricSetting.ITEM_COUNT, itemCount)
        }
        (itemCountRange.first..itemCountRange.second).forEach { itemCount ->
            viewLifecycleHelper.dispatch(
                ParametricItemCountButtonAdder(inflater, itemCount, this)
            )
        }
        // Queued after one button has been dispatched for each count in the inclusive range (2..5
        // adds four; a minimum above the maximum adds none). In that loop, itemCount is the
        // lambda's own parameter, not the companion field. The updater marks the selection once
        // the view is ready.
        runOnViewReady(ParametricItemCountSelectionUpdater(this))
        return view
    }

    override fun resetParameters() {
    }

    override fun applyFilters(filters2: Set<Dimension>, filters: Set<ParametricSetting>) {
    }

    companion object {
        /**
         * Companion state shared by every instance; each onCreateView resets it to the midpoint of
         * the current range.
         */
        @JvmStatic
        var itemCount: Int = 1

        /**
         * Queues the same selection update that onCreateView queues at its end.
         */
        @JvmStatic
        fun reloadItems(fragment: CatalogParametricItemCountFragment) {
            fragment.runOnViewReady(
                ParametricItemCountSelectionUpdater(fragment)
            )
        }
    }
}
