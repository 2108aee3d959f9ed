/*
 * Base for parametric catalog steps whose inputs sit in a shared scrolling frame. On attach it
 * resolves a controller from the host activity; on create it marks the parametric cache complete
 * when the item already has a configuration; on view creation it wraps the subclass layout in a
 * frame padded for fullscreen mode. Subclasses supply the layout, labels, the dimensions and
 * settings they require, and the reset and filter hooks. isSelectionEmpty chains these hooks:
 * reset, ask the cache what is missing, pass the result to applyFilters and report whether
 * anything was missing. The lifecycle overrides are final, so subclasses cannot skip the
 * controller setup or teardown.
 */
package com.talrerel.osmose.android.activities.fragments.catalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R
import app.home.CatalogFragmentState
import app.catalog.CatalogDisplayMode
import app.catalog.Dimension2 as Dimen
import app.catalog.ParametricSetting
import app.catalog.Startable
import app.catalog.ui.CatalogParametricItemProvider
import app.catalog.ui.DualViewHolder
import app.catalog.ui.ParametricBaseViewBinder

abstract class CatalogParametricBaseFragment<T : DualViewHolder> : BaseFragment<T>() {
    /** Controller obtained in [onAttach]. */
    var controller3: Startable? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity's controller for targetedController; it is cleared in onDetach, and
        // the methods that read it through !! must run while attached.
        controller3 = (controller!! as BaseActivity).controllerFor(targetedController!!) as Startable
    }

    /**
     * Computed once, on first access, by CatalogParametricItemProvider for this fragment.
     */
    val catalogItem: CatalogItem by lazy { CatalogParametricItemProvider(this)() }

    /**
     * onAttach runs before onCreate, so controller3 is set here. With arguments, the cache is
     * marked complete exactly when the item has a configuration, and incomplete otherwise.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            (controller3 as CatalogFragmentState?)!!.parametricState.cache!!.complete =
                catalogItem.getConfiguration() != null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val base: View = inflater
            .inflate(R.layout.fragment_parametric__base, container, false)

        // Bind inner layout
        val scrollView = base.findViewById<ViewGroup>(R.id.fragment_parametric_scrollview)
        // Inflated with the scroll view as parent only for its layout params, then added
        // explicitly as the scroll view's child.
        scrollView.addView(inflater.inflate(layoutResId, scrollView, false))

        // Binding happens after the inner layout is added, so its views are already in the tree.
        bindView(base, savedInstanceState)
        var albumHeight = 0
        // Only fullscreen mode adds the activity's top inset; for example, an inset of 24px on a
        // top padding of 8px gives 32px, and other modes keep the padding unchanged.
        if ((controller3 as CatalogFragmentState?)!!.displayMode === CatalogDisplayMode.FULLSCREEN) {
            albumHeight = (controller!! as BaseActivity).topInset()
        }

        base.setPadding(
            base.paddingLeft,
            base.paddingTop + albumHeight,
            base.paddingRight,
            base.paddingBottom
        )
        scrollView.setPadding(
            scrollView.paddingLeft,
            scrollView.paddingTop,
            scrollView.paddingRight,
            scrollView.paddingBottom
        )

        runOnViewReady(ParametricBaseViewBinder(this))
        return base
    }



    /**
     * The controller reference is dropped before the base class detaches.
     */
    final override fun onDetach() {
        this.controller3 = null
        super.onDetach()
    }

    /**
     * Layout inflated inside the scroll view.
     */
    abstract val layoutResId: Int

    /**
     * HEADER label.
     */
    abstract val headerTitle: String

    /**
     * Returns every parameter used by this fragment.
     */
    abstract val parameters: Array<Dimen>

    /**
     * Returns the [ParametricSetting]s that can be found in this fragment's UI.
     */
    abstract val optionalParameters: Array<ParametricSetting?>

    /**
     * Returns next button label.
     */
    abstract val nextLabel: String

    /**
     * Called first by isSelectionEmpty, before the cache is queried.
     */
    abstract fun resetParameters()

    /**
     * Replaces the current [CatalogItem] with a new [CatalogItem]
     * using either a PARAMETRIC_ITEM_COUNT or a
     * PARAMETRIC_ITEM_COUNT_OPTISSIME display mode.
     */
    abstract fun updateItemCountParameters()

    /**
     * Receives the non-null sets computed by isSelectionEmpty from parameters and
     * optionalParameters.
     */
    abstract fun applyFilters(
        missingDimensions: Set<Dimen>,
        missingItemValues: Set<ParametricSetting>,
    )

    companion object {
        /**
         * Resets the parameters, collects the missing dimensions and item values,
         * passes them to [applyFilters] and returns whether nothing is missing.
         */
        fun isSelectionEmpty(parametricFragment: CatalogParametricBaseFragment<*>): Boolean {
            parametricFragment.resetParameters()
            val state = parametricFragment.controller3 as CatalogFragmentState?
            val cache = state!!.parametricState.cache

            val missingDimensions = cache!!.missingDimensions(
                *parametricFragment.parameters
            )
            val missingItemValues = cache.missingItemValues(
                *parametricFragment.optionalParameters
            )
            parametricFragment.applyFilters(missingDimensions!!, missingItemValues!!)
            // Example: if only the width is missing, applyFilters receives that single dimension
            // and the method returns false.
            return missingDimensions.isEmpty() && missingItemValues.isEmpty()
        }
    }
}
