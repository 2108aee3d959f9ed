/*
 * A fragment that shows the children of one catalog category or collection as a grid and reports
 * user actions to the catalog controller it looks up when attached. onAttach stores that
 * controller and registers the fragment as its listener, and onDetach unregisters it and clears
 * the reference, so every path that dereferences catalogController with !! must run between those
 * two calls. onCreate builds the adapter and the selection mode from the catalog item's display
 * mode. Each click handler first offers the click to mActionMode and acts only if the click is not
 * intercepted. The companion exposes the fragment's state to helper loaders, binders and mappers,
 * and builds the RxJava streams of CategoryChild values they consume.
 */
package com.talrerel.osmose.android.activities.fragments.catalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui2.TitledView

import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.AdapterListener
import com.talrerel.osmose.android.adapters.CatalogAdapterItem
import com.talrerel.osmose.android.adapters.CategoryChildAdapter
import app.home.CatalogFragmentState as CatalogController
import app.catalog.CatalogDisplayMode
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R
import app.catalog2.DisplayableFilter
import app.catalog2.RoomInclusion
import com.talrerel.osmose.core.datalayer.cached.ServerCaptureData
import com.talrerel.osmose.core.model.enums.project.EnvironmentType
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureSearch
import com.talrerel.osmose.core.model.objects.server.CategoryChild
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.ServerCapture


import app.home.NavigationFragment
import app.home.OpenBookmarksAction
import app.home.FurnitureErrorHandler
import app.home.CatalogFragmentState
import app.home.ProjectDeleteErrorConsumer as ControllerCallback

import app.data.TableType
import app.data.DataLayer
import app.data.getCategoryData
import app.data.getFurnitureData
import app.data.getVersionData

import app.catalog.ui.LoadingViewHolder
import app.catalog.ui.ChildCategoryMapper
import app.catalog.ui.CategoryListMapper
import app.catalog.ui.CatalogLoader
import app.catalog.ui.ItemIdsMapper
import app.catalog.ui.CatalogItemArgumentProvider
import app.catalog.ui.FurnitureCategoryMapper
import app.catalog.ui.CategoryChildRecyclerSetup
import app.catalog.ui.CatalogChildItemBinder
import app.catalog.ui.CatalogChildSelectionBinder
import app.catalog.ui.CatalogCategoryLoader

import app.list.OpeningMode
import app.list.ContentListener
import app.list.EditionType
import app.list.RecapButtonType

import app.model.listing.ContentKind

import app.configsync.ConfiguratorLoader.openProject

import app.bootstrap.Screen

import app.settings.ScreenSettings

import app.style.resolvePhotoStyle

import com.talrerel.osmose.android.activities.BaseActivity

import zf.g.Y as showFurnitureDetails

import storage.StorageAccessors

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

class CatalogCategoryChildFragment :
    BaseFragment<LoadingViewHolder>(),
    AdapterListener,
    OpeningMode,
    ContentListener {
    /**
     * Assigned in onCreate; reading it earlier, including through getAdapter, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: CategoryChildAdapter
    /**
     * Assigned in onCreate, right after the adapter it wraps; every click callback consults it
     * before acting.
     */
    lateinit var mActionMode: RecapButtonType
    /**
     * The provider is passed to Kotlin's lazy as the initializer, so the item is resolved on the
     * first read of catalogItem and the same value is returned afterwards.
     */
    private val catalogItemHolder = lazy(CatalogItemArgumentProvider(this))
    val catalogItem: CatalogItem
        get() = catalogItemHolder.value
    /**
     * Non-null only from onAttach until onDetach.
     */
    private var catalogController: CatalogController? = null

    override fun createViewContent(root: View): LoadingViewHolder = LoadingViewHolder(root)

    /**
     * Search results return before the controller is touched; for other display modes the !! below
     * requires the fragment to be attached.
     */
    override fun onPrepare() {
        if (catalogItem.displayMode == ContentKind.SEARCH_RESULTS) return
        // The furnitures screen is opened directly only in fullscreen mode, and only while that
        // screen is unseen.
        if (catalogController!!.getDisplayMode() == CatalogDisplayMode.FULLSCREEN &&
            ScreenSettings.isScreenUnseen(requireContext(), "CATALOG_SCREEN_FURNITURES_ID")
        ) {
            controller!!.openScreen("CATALOG_SCREEN_FURNITURES_ID")
        }
    }

    /**
     * Loading is deferred until the view is ready; every screen passed in goes to
     * CatalogCategoryLoader, and with none it receives an empty array.
     */
    override fun refresh(vararg refreshables: Screen) {
        runOnViewReady(CatalogCategoryLoader(refreshables, this))
    }

    /**
     * @param item Item containing the capture
     * @param capture Capture to open
     */
    override fun onCaptureSelected(
        item: CatalogAdapterItem,
        capture: ServerCapture?,
    ) {
        // When the action mode consumes the click, no project is opened.
        if (!mActionMode.interceptClick(item)) {
            // CatalogController is an import alias of CatalogFragmentState, so the cast only drops
            // nullability; the assignment compiles because that type is a NavigationFragment.
            val navigation: NavigationFragment = catalogController!! as CatalogFragmentState
            // A new Project wraps the chosen capture: its environment receives the capture, which
            // may be null, and the SERVER_CAPTURE type before openProject is called.
            val project = Project()
            project.environment().serverCaptures().set(capture)
            project.environment().setType(EnvironmentType.SERVER_CAPTURE)
            openProject(navigation.subscription, ControllerCallback(2, navigation, project), project)
        }
    }

    override fun onFurnitureAction(
        item: CatalogAdapterItem,
        furniture: Furniture?,
    ) {
        // No action for this event
    }

    /**
     * @param item Item containing the furniture
     * @param furniture Furniture to use
     */
    override fun onFurnitureSelected(
        item: CatalogAdapterItem,
        furniture: Furniture,
    ) {
        // Selection is delegated to the controller only when the action mode lets the click
        // through.
        if (!mActionMode.interceptClick(item)) {
            (catalogController!!).selectFurniture(furniture, false)
        }
    }

    /** The visualize button (shown for a furniture with a datasheet, which a tap opens) opens it in 3D. */
    override fun onFurnitureVisualize(item: CatalogAdapterItem, furniture: Furniture) {
        if (!mActionMode.interceptClick(item)) catalogController!!.visualize(furniture, false)
    }

    /**
     * Opens the details through showFurnitureDetails, handing it the controller's subscription and
     * an OpenBookmarksAction and a FurnitureErrorHandler, both bound to the same controller.
     */
    override fun onFurnitureClick(
        item: CatalogAdapterItem,
        furniture: Furniture,
        position: Int,
    ) {
        if (!mActionMode.interceptClick(item)) {
            val state = catalogController!! as CatalogFragmentState
            showFurnitureDetails(
                furniture,
                state.subscription,
                OpenBookmarksAction(state),
                FurnitureErrorHandler(state, furniture),
            )
        }
    }

    override fun onFurnitureLongClick(
        item: CatalogAdapterItem,
        furniture: Furniture?,
        position: Int,
    ): Boolean {
        // Returns false after opening the furniture menu, and true when the action mode
        // intercepted the click.
        return if (!mActionMode.interceptClick(item)) {
            (catalogController!!).openFurnitureMenu(furniture)
            false
        } else {
            true
        }
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException.
     */
    override fun showMessage(message: String?) = (requireActivity() as BaseActivity).displayMessage(message)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The inherited controller and targetedController must both be non-null at attach time;
        // the catalog controller is looked up by targetedController.
        catalogController = controller!!.getController(targetedController!!) as CatalogController
        // Paired with removeListener in onDetach, so the controller holds this fragment only while
        // it is attached.
        catalogController!!.addListener(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Computed once; it picks the selection type and gates both resource flags below.
        val replacementMode = catalogItem.displayMode == ContentKind.COLLECTION_FOR_REPLACEMENT
        // catalogItem.catalog must be non-null here for resolvePhotoStyle. The two booleans are
        // whether the controller is in VISUALIZATION mode and whether its configuration is active,
        // with a null configuration counting as false.
        mAdapter =
            CategoryChildAdapter(
                this,
                controller!!,
                catalogItem.catalog,
                resolvePhotoStyle(catalogItem.catalog!!, catalogItem.category),
                catalogController!!.getDisplayMode() == CatalogDisplayMode.VISUALIZATION,
                catalogController!!.getConfiguration()?.isActive == true,
            )
        // The fragment is both passed to the adapter's constructor and added to its listener list.
        mAdapter.listeners.add(this)
        // In replacement mode a single item can be selected; otherwise the edition type is NONE.
        mActionMode =
            RecapButtonType(
                mAdapter,
                this,
                if (replacementMode) {
                    EditionType.SINGLE_SELECTION
                } else {
                    EditionType.NONE
                },
            )
        if (replacementMode) {
            // In replacement mode each resource boolean sets one adapter flag on its own; outside
            // that mode both flags keep the adapter's defaults.
            if (resources.getBoolean(R.bool.configurator_catalog_replacement_alpha_selection)) {
                mAdapter.isLoaded = true
            }
            if (resources.getBoolean(R.bool.configurator_catalog_replacement_schematic_view)) {
                mAdapter.isBound = true
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View =
        layoutInflater
            .inflate(
                R.layout.fragment_furniture_grid,
                viewGroup,
                false,
            ).also {
                // bindView runs at once on the inflated view, while the recycler setup is queued
                // until the view is ready.
                bindView(it, bundle)
                runOnViewReady(CategoryChildRecyclerSetup(this, it))
            }

    override fun onDestroyView() {
        // Queued through runOnViewReady before the base class tears down the view.
        runOnViewReady(CatalogChildSelectionBinder(this))
        super.onDestroyView()
    }

    override fun onDetach() {
        // After removal the reference is cleared, so getController returns null and every !! use
        // of catalogController throws until the next attach.
        catalogController!!.removeListener(this)
        catalogController = null
        super.onDetach()
    }

    override fun onContentAvailable() {
        // Unlike the other view work, this binding is enqueued directly on viewActions.
        viewActions.enqueue(CatalogChildItemBinder(this))
    }

    companion object {
        /** The catalog controller, set while the fragment is attached. */
        @JvmStatic
        fun getController(fragment: CatalogCategoryChildFragment): CatalogController? = fragment.catalogController

        /**
         * Throws if called before onCreate has assigned mAdapter.
         */
        @JvmStatic
        fun getAdapter(fragment: CatalogCategoryChildFragment): CategoryChildAdapter = fragment.mAdapter

        /** The host activity's controller. */
        @JvmStatic
        fun getHostActivity(fragment: CatalogCategoryChildFragment) = fragment.controller

        /**
         * Unlike getHostActivity, asserts the controller is non-null and returns it typed as
         * TitledView.
         */
        @JvmStatic
        fun getHost(fragment: CatalogCategoryChildFragment): TitledView = fragment.controller!!

        @JvmStatic
        fun getCatalogItem(fragment: CatalogCategoryChildFragment): CatalogItem = fragment.catalogItem

        /**
         * With a category, root is a single list of its subcategories in the catalog. Without one,
         * root lists the collections (all of them when version data reports multi-catalog,
         * otherwise only this catalog's), each expanded by CatalogLoader and gathered back into
         * one list. The cached list then feeds two mappers whose outputs are merged.
         */
        fun getCategoryChildren(
            fragment: CatalogCategoryChildFragment,
            displayableFilter: DisplayableFilter,
        ): Flowable<CategoryChild> {
            val root =
                if (fragment.catalogItem.category != null) {
                    // Get rooms and children in sub categories
                    getCategoryData()
                        .subCategories(
                            fragment.catalogItem.catalog!!,
                            listOfNotNull(fragment.catalogItem.category),
                        ).toList()
                } else {
                    val categoryDataObserver =
                        if (getVersionData().isMultiCatalog()) {
                            getCategoryData().allCollections()
                        } else {
                            getCategoryData().collections(fragment.catalogItem.catalog!!)
                        }
                    // Get rooms in collections
                    categoryDataObserver.toList()
                        .toFlowable()
                        .flatMap(CatalogLoader(fragment), false, Flowable.bufferSize(), Flowable.bufferSize())
                        .toList()
                }
            // Both branches below read the same shared source
            val shared = root.cache()
            // ChildCategoryMapper's items are cast to CategoryChild, while CategoryListMapper's
            // items merge unchanged; mergeWith subscribes to both, so items from the two branches
            // can interleave.
            return shared.flatMapPublisher(ChildCategoryMapper(fragment, displayableFilter))
                .cast(CategoryChild::class.java)
                .mergeWith(shared.flatMapPublisher(CategoryListMapper))
        }

        /**
         * The source emits on the computation scheduler with buffering; because of toList,
         * ItemIdsMapper sees nothing until that source completes, and then it receives every
         * emitted item in one list.
         */
        fun getChildrenFromStream(fragment: CatalogCategoryChildFragment): Flowable<CategoryChild> =
            Flowable
                .create<Any>(
                    androidx.core.view.inputmethod.b_2(28, StorageAccessors.getBookmarkStorage()),
                    BackpressureStrategy.BUFFER,
                ).subscribeOn(Schedulers.computation())
                .cache()
                .toList().toFlowable()
                .flatMap(ItemIdsMapper.INSTANCE, false, Flowable.bufferSize(), Flowable.bufferSize())
                .cast(CategoryChild::class.java)

        // Filtered sub-categories
        fun getFilteredChildren(
            fragment: CatalogCategoryChildFragment,
            displayableFilter: DisplayableFilter,
        ): Flowable<CategoryChild> {
            // The nullable cast lets a missing search pass as null but throws if the search is
            // some other type.
            val search = fragment.catalogController!!.getSearchState().search as FurnitureSearch?
            return if (fragment.catalogItem.collection != null) {
                // Filter sub-rooms
                getFurnitureData()
                    .collectionChildren(
                        fragment.catalogItem.catalog!!,
                        fragment.catalogItem.collection!!.id(),
                        fragment.catalogController!!.getFurnitureContext(),
                        search,
                        displayableFilter,
                        RoomInclusion.EXCLUDE_ROOMS,
                    ).cast(CategoryChild::class.java)
            } else {
                // Filter sub-categories
                getCategoryData()
                    .subCategories(
                        fragment.catalogItem.catalog!!,
                        listOfNotNull(fragment.catalogItem.category),
                    ).toList()
                    .flatMapPublisher(
                        FurnitureCategoryMapper(search, fragment, displayableFilter),
                    )
            }
        }

        // Get rooms of the category and its server captures
        fun getCategoryChildrenWithCaptures(
            fragment: CatalogCategoryChildFragment,
            displayableFilter: DisplayableFilter,
        ): Flowable<CategoryChild> {
            // Without a category nothing is queried and the returned stream completes empty.
            if (fragment.catalogItem.category != null) {
                val category = fragment.catalogItem.category!!
                val children =
                    getFurnitureData()
                        .categoryChildren(
                            category,
                            fragment.catalogController!!.getFurnitureContext(),
                            displayableFilter,
                            RoomInclusion.INCLUDE_ROOMS,
                        ).cast(CategoryChild::class.java)
                // The table is created on demand and must be a ServerCaptureData, or the cast
                // throws.
                val captureData =
                    DataLayer
                        .getInstance()
                        .getOrCreateData(TableType.SERVER_CAPTURES) as ServerCaptureData
                val categories = setOf(category)
                // Category children and the capture stream run concurrently, the latter on the
                // computation scheduler, so their items may arrive in any order.
                return children.mergeWith(
                    Flowable
                        .create<Any>(
                            com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2(
                                29,
                                categories,
                                captureData,
                            ),
                            BackpressureStrategy.BUFFER,
                        ).subscribeOn(Schedulers.computation()).cast(CategoryChild::class.java),
                )
            }
            return Flowable.empty()
        }

        // Get collections sub children
        fun getCollectionChildren(
            fragment: CatalogCategoryChildFragment,
            displayableFilter: DisplayableFilter,
        ): Flowable<CategoryChild> {
            // Same query as the collection branch of getFilteredChildren, but with no search and
            // with rooms included.
            if (fragment.catalogItem.collection != null) {
                return getFurnitureData()
                    .collectionChildren(
                        fragment.catalogItem.catalog!!,
                        fragment.catalogItem.collection!!.id(),
                        fragment.catalogController!!.getFurnitureContext(),
                        null,
                        displayableFilter,
                        RoomInclusion.INCLUDE_ROOMS,
                    ).cast(CategoryChild::class.java)
            }
            return Flowable.empty()
        }

        /**
         * Throws NullPointerException when the fragment is not attached.
         */
        val CatalogCategoryChildFragment.requiredController: CatalogController
            get() = catalogController!!

        /**
         * Same test as the last adapter argument in onCreate, but it throws instead of returning
         * false when the fragment is detached.
         */
        val CatalogCategoryChildFragment.isFeatureEnabled: Boolean
            get() = catalogController!!.getConfiguration()?.isActive == true

        /**
         * Throws NullPointerException when the inherited controller is null.
         */
        val CatalogCategoryChildFragment.parentController: TitledView
            get() = controller!!
    }
}
