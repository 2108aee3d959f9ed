/*
 * Hosts one catalog screen and its child navigation. onAttach resolves a controller from the host
 * activity, registers this fragment as its listener, decides whether a requested reload is still
 * pending, and opens the navigation into the catalog container. onCreateView inflates the layout,
 * adds bottom padding taken from the arguments and, in visualization mode, sizes the root from the
 * catalog screen's tab flags. Most view work is handed to runOnViewReady as small action objects
 * built around this fragment. The controller and catalog screen references exist only from
 * onAttach to onDetach; the companion exposes them and the current item through static accessors.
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
import app.navigation.NavigationAction
import app.search.ValueConsumer
import app.search.ValueReceiver
import app.home.CatalogFragmentState
import app.home.MultiCatalogController
import app.home.NavigationFragment
import app.catalog.CatalogDisplayMode
import app.catalog.CatalogScreen
import app.catalog.Startable
import app.catalog.CatalogStateListener
import app.catalog.CatalogLayoutListener
import showcase.BaseChooserHolder
import showcase.Showcase
import app.catalog.ui.CatalogBackPressHandler
import app.catalog.ui.CatalogButtonsUpdater
import app.catalog.ui.CatalogItemsArgumentReader
import app.catalog.ui.CatalogReplacementBackgroundConfigurator
import app.catalog.ui.CatalogSearchAdapter
import app.catalog.ui.CatalogSearchRefresh
import app.catalog.ui.CatalogSearchViewHolder
import app.catalog.ui.DisableSearchAction
import app.catalog.ui.FirstCatalogItemProvider
import app.catalog.ui.ReturnFalseProvider
import app.catalog.ui.SearchModeAction
import app.model.listing.ContentKind
import app.model.listing.ContentType as ListingKind
import app.ui.AnimationDirection
import app.ui.KeyboardUtils

class CatalogFragment :
    BaseFragment<CatalogSearchViewHolder>(),
    ValueConsumer,
    ValueReceiver,
    CatalogStateListener,
    CatalogLayoutListener {
    /**
     * Catalog screen read from the controller in onAttach and cleared in onDetach; getItemTitle
     * and onCreateView cast it to MultiCatalogController and use defaults while it is null.
     */
    private var catalogState: CatalogScreen? = null
    /**
     * Controller resolved for targetedController in onAttach and cast to CatalogFragmentState or
     * NavigationFragment where needed; bind and currentItem tolerate null, but onCreateView and
     * onDetach use !! and so expect the fragment to be attached.
     */
    private var controller2: Startable? = null
    /**
     * Set from RELOAD_STATE_KEY in onAttach, kept only while the hierarchy's latest item is
     * missing or equal to baseCatalogItem, and reported by hasPendingChanges.
     */
    private var reloadState = false

    /**
     * Computed once, on first access, by invoking FirstCatalogItemProvider on this fragment;
     * currentItem falls back to it and onAttach compares the latest hierarchy item with it.
     */
    val baseCatalogItem by lazy { FirstCatalogItemProvider(this)() }
    val baseCatalogItems by lazy { CatalogItemsArgumentReader(this)() }

    override fun createViewContent(root: View): CatalogSearchViewHolder {
        return CatalogSearchViewHolder(this, root, CatalogSearchAdapter(this, root))
    }

    /**
     * Runs [operation] on the views and the child fragments once the views are ready.
     */
    fun childFragmentOperation(operation: (CatalogSearchViewHolder, androidx.fragment.app.FragmentManager) -> Unit) {
        // childFragmentManager is read inside the lambda, so the operation gets the manager
        // current when it runs, not when it was queued.
        runOnViewReady { operation(it, childFragmentManager) }
    }

    /**
     * A catalog screen with bottomDisplay set overrides every display mode; otherwise the title is
     * chosen from the ordinal of the item's display mode, and an ordinal with no branch throws.
     */
    fun getItemTitle(
        catalogItem: CatalogItem,
        isInSearchMode: Boolean = false,
    ): String? {
        val catalogState: CatalogScreen? = catalogState
        return if (
            catalogState != null &&
            (catalogState as MultiCatalogController).bottomDisplay
        ) {
            getString(R.string.add_furniture)
        } else {
            val category = catalogItem.category
            // Branches follow the ordinal of the item's display mode
            when (catalogItem.displayMode.ordinal) {
                7 -> {
                    // Identity comparison with MAIN_CATEGORIES; other items use the category's
                    // names if present, or else the catalog's, which must then be non-null.
                    if (catalogItem.contentType === ListingKind.MAIN_CATEGORIES) {
                        getString(R.string.catalogs)
                    } else if (category != null) {
                        requireContext().displayName(category.name, category.shortName)
                    } else requireContext().displayName(
                        catalogItem.catalog!!.name,
                        catalogItem.catalog!!.shortName
                    )
                }

                0 -> getString(R.string.all)
                1 -> getString(R.string.favorite)
                2, 3, 14 -> {
                    getString(R.string.catalogs)
                }

                4, 5 -> {
                    val collection = catalogItem.collection
                    val collectionName = collection?.name()
                    // A null or empty collection name falls back to the catalog's names, so an
                    // item with ordinal 4 and a blank collection shows its catalog name.
                    if (collectionName != null && collectionName.isNotEmpty()) {
                        requireContext().displayName(collection!!.name(), null)
                    } else requireContext().displayName(
                        catalogItem.catalog!!.name,
                        catalogItem.catalog!!.shortName
                    )
                }

                6 -> {
                    val name = category?.name
                    name ?: getString(R.string.back)
                }

                8 -> {
                    val name = catalogItem.text
                    if (name != null) {
                        name
                    } else {
                        // With no text, search mode gives an empty title; outside search mode the
                        // configured furniture's name is used, or "..." when there is no
                        // configuration.
                        if (isInSearchMode) {
                            ""
                        } else {
                            catalogItem.getConfiguration()
                                ?.let { requireContext().displayName(it.furniture().name(), null) }
                                ?: "..."
                        }
                    }
                }

                9, 10 -> {
                    getString(R.string.dimensions).capitalize()
                }


                11, 12 -> {
                    getString(R.string.doors_count)
                }

                13 -> getString(R.string.search)

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Returns without effect while detached or when the controller has no hierarchy. Example:
     * fullscreen mode, hierarchy at its root, showing a datasheet gives BACK; the same state
     * showing anything else gives DRAWER.
     */
    override fun bind(item: Any, binding: AnimationDirection?) {
        val newItem = item as CatalogItem
        val state = controller2 as CatalogFragmentState? ?: return
        val cache = state.hierarchy ?: return
        val displayMode = newItem.displayMode
        // Search mode is switched on only for SEARCH_RESULTS, and is switched off for every other
        // mode.
        hideKeyboardAndSetMode(displayMode == ContentKind.SEARCH_RESULTS)
        if (state.showsNavigationIcon()) {
            // The drawer icon is only shown at the root of a fullscreen catalog
            val action = if (
                state.displayMode == CatalogDisplayMode.FULLSCREEN &&
                cache.isAtRoot() &&
                displayMode != ContentKind.DATASHEET
            ) {
                NavigationAction.DRAWER
            } else {
                null
            }
            // The null case maps to BACK, so a behavior is always applied when the navigation icon
            // is shown.
            applyBehavior(action ?: NavigationAction.BACK)
        }
    }

    /**
     * Order matters: the controller must be resolved before the catalog screen is read and before
     * this fragment registers as its listener; onDetach removes the listener again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Obtain controller
        controller2 = (controller!! as BaseActivity).controllerFor(targetedController!!) as Startable
        catalogState = (controller2 as CatalogFragmentState?)!!.catalogScreen()
        (controller2 as CatalogFragmentState?)!!.addListener(this)

        // Reload content if asked
        val arguments = this.arguments
        if (arguments != null) {
            // A missing key reads as false, so a reload happens only on explicit request.
            reloadState = arguments.getBoolean("RELOAD_STATE_KEY", false)

            // Reload state (in case of HomeScreen)
            if (reloadState) {
                val cache =
                    (controller2 as CatalogFragmentState?)!!.hierarchy

                val catalogItemHistory = if (cache != null) {
                    cache.hierarchy
                } else {
                    null
                }
                // A missing hierarchy or an empty history gives a null latest item, which leaves
                // reloadState true.
                val latestItem = if (cache != null && catalogItemHistory != null) {
                    catalogItemHistory.lastOrNull()
                } else {
                    null
                }

                // The reloadState flag is cancelled when the latest item is not the
                // base catalog item.
                if (latestItem != null && latestItem != baseCatalogItem) {
                    reloadState = false
                }
            }

            (controller2 as NavigationFragment?)!!
                .openAt(R.id.fragment_catalog_container, this.openingMode, childFragmentManager)
        } else {
            // Without arguments no reload is pending, and the child navigation is not opened here.
            reloadState = false
        }
    }

    /**
     * Init field mapping
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragmentView = inflater.inflate(R.layout.fragment_catalog, container, false)
        bindView(fragmentView, savedInstanceState)

        // requireArguments throws when the fragment has no arguments. The extra padding is added
        // to the container's existing bottom padding, so 16px plus a padding argument of 48 gives
        // 64px.
        val padding = requireArguments().getInt("HOME_CATALOG_PADDING_KEY", 0)

        // Apply padding restriction
        val container = fragmentView.findViewById<View>(R.id.fragment_catalog_container)
        container.setPadding(
            container.paddingLeft,
            container.paddingTop,
            container.paddingRight,
            container.paddingBottom + padding
        )

        // With no catalog screen, both flags default to true, so the root fills its parent in both
        // directions.
        if ((controller2 as CatalogFragmentState?)!!.displayMode === CatalogDisplayMode.VISUALIZATION) {
            val catalogState = catalogState
            val hasTabs = if (catalogState != null) {
                (catalogState as MultiCatalogController).hasTabs
            } else {
                true
            }
            val pinnedTabs = if (catalogState != null) {
                (catalogState as MultiCatalogController).pinnedTabs
            } else {
                true
            }
            // Pinned tabs fill the height; otherwise the height is fixed to part_chooser_height.
            fragmentView.layoutParams.height = if (pinnedTabs) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                resources.getDimensionPixelOffset(R.dimen.part_chooser_height)
            }
            // Only a screen without tabs gets the fixed visualization_catalog_width.
            fragmentView.layoutParams.width = if (!hasTabs) {
                resources.getDimensionPixelOffset(R.dimen.visualization_catalog_width)
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        // The saved state is passed along so the background setup can depend on it once the views
        // are ready.
        runOnViewReady(CatalogReplacementBackgroundConfigurator(this, savedInstanceState))

        return fragmentView
    }

    /**
     * Removes the listener before dropping the reference, reversing the registration done in
     * onAttach.
     */
    override fun onDetach() {
        (controller2 as CatalogFragmentState?)!!.removeListener(this)
        controller2 = null
        catalogState = null
        super.onDetach()
    }

    /**
     * Uses the hierarchy's current item, and falls back to the base item when the fragment is
     * detached, has no hierarchy, or has no current item.
     */
    private fun currentItem() =
        (controller2 as CatalogFragmentState?)?.hierarchy?.currentItem as CatalogItem?
            ?: baseCatalogItem

    fun reloadContent() {
        runOnViewReady(CatalogSearchRefresh(this))
    }

    /**
     * The mode change waits for the views, while the keyboard is hidden at once; requireActivity
     * throws while detached.
     */
    fun hideKeyboardAndSetMode(enabled: Boolean) {
        runOnViewReady(SearchModeAction(this, enabled))
        KeyboardUtils.hideKeyboard(requireActivity().currentFocus)
    }

    /**
     * Only the two catalog-screen tags show a showcase and return true; any other tag, or null,
     * returns false and shows nothing.
     */
    override fun containsTag(tag: String?): Boolean {
        val text =
            when (tag) {
                "CATALOG_SCREEN_CATEGORY_ID" -> "CATALOG_SCREEN_CATEGORY_ID"
                "CATALOG_SCREEN_FURNITURES_ID" -> "CATALOG_SCREEN_FURNITURES_ID"
                else -> null
            }
        return text?.also {
            Showcase.show(
                requireActivity(),
                R.layout.showcase_catalog,
                R.string.catalog,
                if ("CATALOG_SCREEN_CATEGORY_ID" == it) R.string.sentence_help_catalog
                else R.string.sentence_help_category,
                it
            )
        } != null
    }

    /**
     * Returns the value of reloadState.
     */
    override fun hasPendingChanges(): Boolean {
        return reloadState
    }

    /**
     * The item is cast to CatalogItem, so any other type throws before anything is queued.
     */
    override fun accept(currentItem: Any) {
        runOnViewReady(
            CatalogButtonsUpdater(
                this,
                currentItem as CatalogItem
            )
        )
    }

    override fun commit() {
        runOnViewReady(DisableSearchAction)
    }

    /**
     * isOpen and isLocked pass the same provider and back-press handler to runSuspended, and the
     * result is cast to Boolean.
     */
    override fun isOpen(): Boolean
        = runSuspended(ReturnFalseProvider, CatalogBackPressHandler(this)) as Boolean

    override fun isLocked(): Boolean
        = runSuspended(ReturnFalseProvider, CatalogBackPressHandler(this)) as Boolean

    companion object {
        /**
         * The catalog controller of the fragment, null while it is detached.
         */
        @JvmStatic
        fun getController(fragment: CatalogFragment): CatalogFragmentState? = fragment.controller2 as CatalogFragmentState?

        /** The host activity's controller of the fragment. */
        @JvmStatic
        fun getActivityController(fragment: CatalogFragment) = fragment.controller

        /** The catalog items the fragment was opened on. */
        @JvmStatic
        fun getCatalogItems(fragment: CatalogFragment) = fragment.baseCatalogItems

        /**
         * The first call computes the lazy base item.
         */
        @JvmStatic
        fun getBaseCatalogItem(fragment: CatalogFragment): CatalogItem = fragment.baseCatalogItem

        /** The item shown, or the first one the fragment was opened on. */
        @JvmStatic
        fun currentItem(fragment: CatalogFragment): CatalogItem = fragment.currentItem()

        /**
         * Returns the opening mode that onAttach also passes to openAt.
         */
        @JvmStatic
        fun getNavigationMode(fragment: CatalogFragment) = fragment.openingMode

        /**
         * A catalog fragment for [screen] opening on [catalogItem] (see CatalogFragmentFactory).
         */
        @JvmStatic
        fun newInstance(containerId: Int, screen: app.search.Screen, isRestoring: Boolean, catalogItem: CatalogItem): CatalogFragment =
            app.catalog.ui.CatalogFragmentFactory.newInstance(containerId, screen, isRestoring, catalogItem)
    }
}
