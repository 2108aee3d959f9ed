/*
 * Offers an item-count step with two choices, a minimum and a maximum door size. Each size is
 * turned into a door count for the cached width through
 * ParametricConfiguration.optissimeNumberOfDoorsFor. The radio buttons are set up by helpers that
 * are queued until the view is ready. Those helpers call back into the fragment through the
 * companion's static forms to read sizes, counts and text. updateItemCountParameters registers a
 * category items provider under a fixed subscription key.
 */
package com.talrerel.osmose.android.activities.fragments.catalog

import app.ui2.BaseActivityInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import app.catalog.Dimension2 as Dimension
import app.catalog.ParametricSetting
import app.catalog.ui.ParametricCategoryItemsProvider
import app.catalog.ui.ParametricItemCountRadioSelector
import app.catalog.ui.ParametricItemCountSelectionHandler
import app.catalog.ui.ParametricViewHolder
import app.home.CatalogFragmentState as ParametricController

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.ParametricConfiguration

import java.math.BigDecimal

class CatalogParametricItemCountOptissimeFragment :
    CatalogParametricBaseFragment<ParametricViewHolder>() {

    override fun createViewContent(rootView: View) = ParametricViewHolder(rootView)

    override val layoutResId get() = R.layout.fragment_parametric_optissimeitemcount

    override val parameters get() = arrayOf<Dimension>()

    override fun updateItemCountParameters() {
        val updater = ParametricCategoryItemsProvider(this)
        subscriptions.replace("optissime_furniture", updater)
    }

    /**
     * Unlike the plain item-count step, this one also lists the width as an optional setting.
     */
    override val optionalParameters: Array<ParametricSetting?> get() =
        arrayOf(ParametricSetting.ITEM_COUNT, ParametricSetting.ITEM_WIDTH)

    override val headerTitle: String get() {
        return com.bumptech.glide.c_2.p(this, R.string.doors_count)
    }

    /**
     * Always the 3D display label, whatever the item's end action is.
     */
    override val nextLabel: String get() {
        return com.bumptech.glide.c_2.p(this, R.string.display_in_3d)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Queues the radio selector for when the view is ready; resetParameters queues the
        // selection handler the same way.
        runOnViewReady(ParametricItemCountRadioSelector(this))
        return view
    }

    override fun applyFilters(filters2: Set<Dimension>, filters: Set<ParametricSetting>) {
    }

    override fun resetParameters() {
        runOnViewReady(ParametricItemCountSelectionHandler(this))
    }

    /**
     * Maps the min or max radio button to its size from the item's parametric configuration, which
     * must be set. Any other button id throws.
     */
    fun getOptissimeDoorSize(radioButton: RadioButton): BigDecimal = when (radioButton.id) {
            R.id.fragment_parametric_optissime_radio_min ->
                catalogItem.parametricConfiguration!!.optissimeDoorSizeMin
            R.id.fragment_parametric_optissime_radio_max ->
                catalogItem.parametricConfiguration!!.optissimeDoorSizeMax
            else -> throw IllegalArgumentException("Unsupported radio button id !")
        }

    /**
     * Gives the door count for the chosen size and the width in the shared cache; the width must
     * already be set, or !! throws.
     */
    fun getOptissimeDoorCount(radioButton: RadioButton): Int {
        val doorSize = getOptissimeDoorSize(radioButton)
        val itemWidth = (controller3 as ParametricController).parametricState.cache
            .getDimension(Dimension.WIDTH)!!
        return ParametricConfiguration.optissimeNumberOfDoorsFor(doorSize, itemWidth)
    }

    companion object {

        /**
         * Same as getHost, with its type left to inference; both throw when hostActivity is null.
         */
        fun requireHostActivity(fragment: CatalogParametricItemCountOptissimeFragment) =
            fragment.hostActivity!!

        /** The activity hosting the fragment, which must be attached. */
        @JvmStatic
        fun getHost(fragment: CatalogParametricItemCountOptissimeFragment): BaseActivityInterface =
            fragment.hostActivity!!

        /**
         * Sets the button text from sentence_optissime_doors with the door count and the size cut
         * to an Int by BigDecimal.toInt. That call drops any fraction, so 62.9 gives 62.
         */
        fun setDoorCountText(
            fragment: CatalogParametricItemCountOptissimeFragment, radioButton: RadioButton
        ) {
            radioButton.text = com.bumptech.glide.c_2.p(
                fragment,
                R.string.sentence_optissime_doors,
                fragment.getOptissimeDoorCount(radioButton),
                fragment.getOptissimeDoorSize(radioButton).toInt()
            )
        }

        /**
         * Static form of getOptissimeDoorSize that takes the fragment explicitly, as
         * getOptissimeDoorCountOf does for the count.
         */
        fun getOptissimeDoorSizeOf(
            fragment: CatalogParametricItemCountOptissimeFragment, radioButton: RadioButton
        ): BigDecimal {
            return fragment.getOptissimeDoorSize(radioButton)
        }

        fun getOptissimeDoorCountOf(
            fragment: CatalogParametricItemCountOptissimeFragment, radioButton: RadioButton
        ): Int {
            return fragment.getOptissimeDoorCount(radioButton)
        }
    }
}
