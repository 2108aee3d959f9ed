/*
 * Lists the user's bookmarked furniture and handles taps on its cells. onAttach picks the
 * controller for the drawer or activity variant and sets it up once with this fragment's opening
 * mode. onCreate then builds the adapter, which needs the host controller that
 * BaseFragment.onAttach stored, and registers this fragment as its listener. onCreateView binds
 * the view and queues list setup, with a column count that depends on the opening mode. refresh
 * loads bookmarks from storage into a request kept in subscriptions, and the tap handlers open a
 * datasheet, load a 3D visualization or hand off to a menu selector.
 */
package com.talrerel.osmose.android.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.CatalogActivity
import com.talrerel.osmose.android.adapters.AdapterListener
import com.talrerel.osmose.android.adapters.CategoryChildAdapter
import com.talrerel.osmose.android.adapters.CatalogAdapterItem as FurnitureItem
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.ServerCapture
import app.navigation.needsRefresh
import app.search.SearchContext as BookmarksController
import app.search.Screen
import app.home.BaseController
import app.home.ContainerFragment as BookmarksControllerImpl
import app.ui.screens.BookmarksErrorHandler
import app.ui.screens.BookmarksFailureHandler
import app.ui.screens.BookmarksListInitializer
import app.ui.screens.BookmarksLoader
import app.ui.screens.BookmarksMenuSelector
import app.ui.screens.BookmarksViewHolder
import app.ui.screens.DataMode
import app.ui.screens.OpeningMode
import app.bootstrap.Screen as Refreshable
import storage.StorageHolder
import storage.StorageAccessors
import app.model.listing.ParametricEndAction
import app.ui.LoadConfigAction
import app.ui.ConfiguratorCallback as PostConfiguratorCallback
import y5.PhotoStyle
import app.core.CoreUtils

class BookmarksFragment : BaseFragment<BookmarksViewHolder>(),
    AdapterListener {

    var adapter: CategoryChildAdapter? = null
    private var bookmarksController: BookmarksController? = null

    override fun refresh(vararg refreshables: Refreshable) {
        // BaseFragment.onStart calls refresh() with no arguments, so this check decides on its own
        // whether bookmarks load on every start.
        if (BaseActivity.needsRefresh(
                Refreshable.BOOKMARKS,
                refreshables = refreshables,
            )
        ) {
            val storage = StorageAccessors.getBookmarkStorage()
            // The stream is subscribed on the computation scheduler and cached, so later
            // subscribers reuse the emitted items instead of reading storage again; toList then
            // gathers them into one emission.
            val bookmarks = (
                io.reactivex.rxjava3.core.Flowable
                    .create<Any>(androidx.core.view.inputmethod.b_2(28, storage), io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .cache()
            ).toList().toFlowable().h()
            // Each refresh gets a fresh list, which BookmarksLoader fills.
            val items = ArrayList<Furniture>()
            // Kept under the DataMode.DATA key; BaseFragment.onStop clears subscriptions, so the
            // load does not outlive the started state.
            subscriptions.put(
                DataMode.DATA,
                BookmarksLoader(bookmarks, items, this),
            )
        }
    }

    /**
     * Always returns false, even after opening the datasheet. It needs bookmarksController (set
     * only between onAttach and onDetach) and a non-null furniture, or the `!!` throws.
     */
    override fun onFurnitureLongClick(
        item: FurnitureItem,
        furniture: Furniture?,
        position: Int,
    ) = false.also {
        val controller = bookmarksController!! as BookmarksControllerImpl
        val activity = controller.activity!!
        val title = com.bumptech.glide.c_2.q(controller, R.string.favorite)
        CatalogActivity.startCatalog(
            activity,
            CatalogItemFactory.createDatasheet(furniture!!, title),
        )
    }

    override fun createViewContent(root: View) = BookmarksViewHolder(root)

    override fun onQueryChange(query: String?) = Unit

    override fun onCaptureSelected(
        item: FurnitureItem,
        capture: ServerCapture?,
    ) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val c = controller!!
        // Drawer and activity each use their own controller, so the two variants keep separate
        // state.
        val viewType = if (openingMode == OpeningMode.DRAWER) {
            Screen.BOOKMARKS_IN_DRAWER
        } else {
            Screen.BOOKMARKS_IN_ACTIVITY
        }

        bookmarksController = (c as BaseActivity).getController(viewType) as BookmarksController
        // The first attach copies the opening mode into the shared controller; later attaches
        // leave it as set.
        if (!(bookmarksController as BaseController).initialized) {
            val impl = bookmarksController!! as BookmarksControllerImpl
            impl.openingMode = openingMode
            impl.initialized = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on onAttach having run so that `controller` is non-null.
        adapter = CategoryChildAdapter(
            this,
            controller!!,
            null,
            PhotoStyle.FIT_CENTER,
            false,
            false,
        )
        adapter!!.listeners.add(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater
        .inflate(R.layout.fragment_bookmarks_normal, container, false)
        .also {
            bindView(it, savedInstanceState)
            // Drawer mode reads its own column resource, and the column count is passed to the
            // list initializer queued for when the view content is ready.
            resources
                .getInteger(
                    if (openingMode == OpeningMode.DRAWER) R.integer.bookmarks_recyclers_indrawer_columns else R.integer.bookmarks_recyclers_columns
                )
                .also { columns ->
                    runOnViewReady(BookmarksListInitializer(this, columns))
                }
        }

    override fun onDetach() {
        // Cleared before super.onDetach, which unregisters the global listener and nulls
        // `controller`.
        bookmarksController = null
        super.onDetach()
    }

    override fun onFurnitureAction(
        item: FurnitureItem,
        furniture: Furniture?,
    ) = Unit

    /** A tap on a bookmark opens its datasheet (onFurnitureLongClick's job). */
    override fun onFurnitureSelected(
        item: FurnitureItem,
        furniture: Furniture,
    ) {
        // The 0 position does not matter because onFurnitureLongClick ignores its position
        // argument.
        onFurnitureLongClick(item, furniture, 0)
    }

    /** The cell's visualize button opens the furniture in 3D. */
    override fun onFurnitureVisualize(
        item: FurnitureItem,
        furniture: Furniture,
    ) {
        val activity = requireActivity()
        val id = furniture.id()
        // One failure handler serves both the load action and the final callback argument.
        val onFailure = BookmarksFailureHandler(this, furniture)
        val subscriptions = subscriptions
        val loadAction = LoadConfigAction(subscriptions, onFailure)
        // Passing subscriptions ties the load to this screen, so onStop clears it along with the
        // other requests.
        CoreUtils.loadFurniture(
            id,
            null,
            subscriptions,
            PostConfiguratorCallback(activity, ParametricEndAction.VISUALIZE, loadAction, null, 0),
            androidx.activity.result.a_2(0, onFailure),
        )
    }

    override fun onFurnitureClick(
        item: FurnitureItem,
        furniture: Furniture,
        position: Int,
    ) {
        // The menu selector and error handler both hold this fragment, and the error handler is
        // built for the tapped furniture.
        val listener = BookmarksMenuSelector(this)
        val callback = BookmarksErrorHandler(this, furniture)
        zf.g.Y(furniture, subscriptions, listener, callback)
    }

    companion object {
        /** The bookmarks list's adapter, created in onCreate. */
        @JvmStatic
        fun getAdapter(fragment: BookmarksFragment): CategoryChildAdapter? = fragment.adapter
    }
}
