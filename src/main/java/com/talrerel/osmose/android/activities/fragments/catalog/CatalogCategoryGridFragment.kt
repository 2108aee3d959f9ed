/*
 * Shows the grid of categories for one catalogue item, which it reads from the fragment arguments.
 * It works inside a catalogue screen state that it looks up through the host activity on attach
 * and drops on detach. onCreate loads the shared list of random category names from the assets
 * once for all instances, then builds the adapter with item and layout styles chosen from the item
 * and the screen's display mode. View setup, refreshes, content updates and teardown are handed to
 * helper actions run through runOnViewReady or the view lifecycle helper, and these reach back
 * into the fragment through the companion accessors. onAttach has to run before onCreate, because
 * onCreate reads catalogController with !! when picking the item style.
 */
package com.talrerel.osmose.android.activities.fragments.catalog

import app.configsync.DisposableRegistry
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.CategoryGridAdapter
import com.talrerel.osmose.android.adapters.CategoryItemStyle
import com.talrerel.osmose.android.adapters.CategoryLayoutStyle
import app.home.CatalogFragmentState as CatalogController
import app.catalog.CatalogDisplayMode
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R
import app.list.ContentListener
import app.bootstrap.AppController
import app.bootstrap.Screen
import app.style.resolvePhotoStyle as photoStyleFor
import app.home.CatalogFragmentState
import app.home.MultiCatalogController
import app.model.listing.ContentType as CatalogContentType
import app.model.listing.ContentKind
import y5.PhotoStyle
import listeners.CategorySelectionListener as Refreshable
import app.debug.report.CategoryLogs
import app.debug.report.StateLogger
import app.settings.ScreenSettings
import showcase.BaseChooserHolder
import app.catalog.ui.CatalogCategoryGridConfigurator
import views.CatalogCategoryGridScheduledUpdate
import app.catalog.ui.CatalogCategoryGridUpdater
import app.catalog.ui.CatalogItemSelectedAction
import app.catalog.ui.CatalogRecyclerHolder
import java.io.IOException
import java.util.Collections

/**
 * Manages Catalog's Category recycler view.
 */
class CatalogCategoryGridFragment :
    BaseFragment<CatalogRecyclerHolder>(),
    Refreshable,
    ContentListener {
    /**
     * Set only in onCreate from the "CATALOG_ITEM_KEY" argument, so onPrepare, columnCount and
     * showLoadError throw if they are called before then.
     */
    var catalogItem: CatalogItem? = null
        private set
    var adapter: CategoryGridAdapter? = null
        private set
    /**
     * Set in onAttach and cleared in onDetach, so the members that read it with !! work only while
     * the fragment is attached.
     */
    var catalogController: CatalogController? = null
        private set
    /**
     * Checked in every onStart and never reset here, so while it stays true each start reports the
     * load error again.
     */
    var hasLoadError = false
    @SuppressLint("NotifyDataSetChanged")
    override fun onContentAvailable() {
        // The update is posted to the view lifecycle helper rather than run inline, so the content
        // callback does not touch the view right away.
        viewLifecycleHelper.post(CatalogCategoryGridScheduledUpdate(this))
    }

    override fun createViewContent(root: View): CatalogRecyclerHolder {
        return CatalogRecyclerHolder(root)
    }

    override fun onPrepare() {
        // The stored category id is cleared only for category content outside HOME mode, and only
        // while that screen is unseen.
        if (catalogItem!!.contentType == CatalogContentType.CATEGORIES && (catalogController!! as CatalogFragmentState).displayMode !== CatalogDisplayMode.HOME && ScreenSettings.isScreenUnseen(
                requireContext(),
                "CATALOG_SCREEN_CATEGORY_ID"
            )
        ) {
            (controller!! as BaseActivity).clearStoredValue("CATALOG_SCREEN_CATEGORY_ID")
        }
    }

    override fun refresh(vararg refreshables: Screen) {
        // The screens passed in are ignored: every refresh runs the same updater once the view is
        // ready.
        runOnViewReady(CatalogCategoryGridUpdater(this))
    }

    fun showLoadError() {
        val activityController = controller!!
        // The error state comes from a wrapped RuntimeException, but its message is replaced with
        // the generic localised text before the activity reports it.
        val errorState = StateLogger.wrapError(RuntimeException("Cannot load category !")).state
        errorState.message = getString(R.string.error_generic)
        // The failing category is logged through StateLogger before the error is reported.
        StateLogger.runLogged(CategoryLogs(catalogItem!!.category))
        (activityController as BaseActivity).report(errorState)
    }

    val isAlternativeLayout: Boolean
        get() {
            // This is false whenever the fragment is detached or the state has no catalogue
            // screen, and true only when that screen has bottomDisplay set.
            val state = catalogController as CatalogFragmentState?
            val catalogScreen = if (state == null) null else state.catalogScreen()
            return catalogScreen != null && (catalogScreen as MultiCatalogController).bottomDisplay
        }

    // The alternative (bottom) layout always uses a single column.
    val columnCount: Int
        get() {
            val isSpringboard = catalogItem!!.displayMode == ContentKind.SPRINGBOARD
            var displayMode = (catalogController!! as CatalogFragmentState).displayMode
            // forceFullscreen overrides the screen's own mode. For example, a springboard item in
            // DRAWER mode with forceFullscreen set reads
            // category_recyclers_springboard_fullscreen_columns.
            if ((catalogController!! as CatalogFragmentState).forceFullscreen) {
                displayMode = CatalogDisplayMode.FULLSCREEN
            }
            if (isAlternativeLayout) {
                return 1
            }
            // FULLSCREEN and any mode not listed fall to the else branch, which uses the plain or
            // springboard fullscreen column count.
            val columnsRes = when (displayMode) {
                CatalogDisplayMode.DRAWER -> if (isSpringboard) R.integer.category_recyclers_springboard_indrawer_columns
                else R.integer.category_recyclers_indrawer_columns
                CatalogDisplayMode.HOME -> if (isSpringboard) R.integer.category_recyclers_springboard_inhome_columns
                else R.integer.category_recyclers_inhome_columns
                CatalogDisplayMode.VISUALIZATION -> if (isSpringboard) R.integer.category_recyclers_springboard_visualization_columns
                else R.integer.category_recyclers_visualization_columns
                else -> if (isSpringboard) R.integer.category_recyclers_springboard_fullscreen_columns
                else R.integer.category_recyclers_columns
            }
            return resources.getInteger(columnsRes)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val screenController = (controller as BaseActivity).getControllerFor(targetedController!!)
        this.catalogController = screenController as CatalogController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The names live in the companion, so the asset folder is listed at most once per process.
        // On an IOException the error is reported silently and an empty list is stored, so the
        // listing is not tried again.
        if (randomCategoryNames == null) {
            val categoryNames = ArrayList<String>()
            try {
                Collections.addAll(
                    categoryNames,
                    *requireContext().assets.list("randomcategories")!!
                )
            } catch (exception: IOException) {
                AppController.appImplementation
                    .report(StateLogger.wrapSilentError(exception).state)
            }
            randomCategoryNames = categoryNames
        }
        super.onCreate(savedInstanceState)
        // With no arguments catalogItem stays null, and the !! just below throws.
        if (arguments != null) {
            val extras = requireArguments()
            // API 33 added the typed getSerializable overload, while older versions need the
            // untyped call followed by a cast.
            val serializable = if (Build.VERSION.SDK_INT >= 33) {
                extras.getSerializable("CATALOG_ITEM_KEY", CatalogItem::class.java)
            } else {
                extras.getSerializable("CATALOG_ITEM_KEY") as CatalogItem?
            }
            if (serializable == null) {
                throw IllegalStateException("Could not retrieve CATALOG_ITEM_KEY serializable value.")
            }
            this.catalogItem = serializable as CatalogItem
        }
        // The photo style is resolved from the catalogue and category when the item has a
        // catalogue, and otherwise falls back to PARENT_POLICY.
        val photoSettings = if (catalogItem!!.catalog != null) photoStyleFor(
            catalogItem!!.catalog!!,
            catalogItem!!.category
        ) else PhotoStyle.PARENT_POLICY
        val alternativeSpringboard = resources.getBoolean(R.bool.use_alternative_springboard)
        val style: CategoryLayoutStyle = if (alternativeSpringboard) CategoryLayoutStyle.WITH_PHOTO else CategoryLayoutStyle.SIMPLE
        // Example: a springboard item with use_alternative_springboard true gets TINY_SIDE_PHOTO
        // items in the WITH_PHOTO layout. A non-springboard item in VISUALIZATION mode gets SMALL
        // items, and any other mode gets BASIC.
        val itemStyle: CategoryItemStyle = if (catalogItem!!.displayMode == ContentKind.SPRINGBOARD) {
            if (alternativeSpringboard) CategoryItemStyle.TINY_SIDE_PHOTO else CategoryItemStyle.TINY_PHOTO
        } else {
            if ((catalogController!! as CatalogFragmentState).displayMode === CatalogDisplayMode.VISUALIZATION) CategoryItemStyle.SMALL else CategoryItemStyle.BASIC
        }
        this.adapter =
            CategoryGridAdapter(
                this,
                itemStyle,
                style,
                photoSettings,
                randomCategoryNames!!,
                this.isAlternativeLayout
            ).also { adapter ->
                adapter.fragments.add(this)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_categories, container, false)
        bindView(view, savedInstanceState)
        // Setting up the grid is delayed until the view is ready, after bindView has attached the
        // inflated layout.
        runOnViewReady(CatalogCategoryGridConfigurator(view, this))
        return view
    }

    override fun onDestroyView() {
        // The selected-item action is queued before super.onDestroyView, while the view still
        // exists.
        runOnViewReady(CatalogItemSelectedAction(this))
        super.onDestroyView()
    }

    override fun onDetach() {
        catalogController = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        if (hasLoadError) {
            showLoadError()
        }
    }

    companion object {
        /**
         * The list is shared by every instance and is filled in by the first onCreate.
         */
        private var randomCategoryNames: ArrayList<String>? = null
        @JvmStatic
        fun getRandomCategoryNames(): ArrayList<String>? {
            return randomCategoryNames
        }

        /** Where the fragment's section loads run: a new load of a section replaces the running one. */
        fun sectionLoaderOf(fragment: CatalogCategoryGridFragment): DisposableRegistry = fragment.subscriptions

        /** The fragment's category adapter (null before its view is made). */
        @JvmStatic
        fun getAdapter(fragment: CatalogCategoryGridFragment): CategoryGridAdapter? = fragment.adapter

        /** The catalogue screen state the fragment is shown in. */
        @JvmStatic
        fun getController(fragment: CatalogCategoryGridFragment): app.catalog.Startable? = fragment.catalogController

        /** The activity the fragment is attached to. */
        @JvmStatic
        fun getActivityController(fragment: CatalogCategoryGridFragment) = fragment.controller

        @JvmStatic
        fun setHasLoadError(fragment: CatalogCategoryGridFragment, hasLoadError: Boolean) {
            // The flag only takes effect at the next onStart.
            fragment.hasLoadError = hasLoadError
        }

        @JvmStatic
        fun showLoadError(fragment: CatalogCategoryGridFragment) = fragment.showLoadError()
    }
}
