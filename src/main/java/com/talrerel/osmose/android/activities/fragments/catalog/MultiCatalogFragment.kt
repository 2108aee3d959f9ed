/*
 * Shows the multi-catalog tab bar and ties it to a MultiCatalogController, which the host activity
 * looks up by the fragment's targeted screen. The controller is kept from onAttach to onDetach.
 * onAttach restores the tabs from it, and onDetach removes this fragment's listeners before
 * dropping it, so the companion helpers see null outside that window. Work on the tab bar goes
 * through viewLifecycleHelper or runOnViewReady, which hold it until the view exists. onCreateView
 * binds the inflated layout and dispatches the controller binder.
 */
package com.talrerel.osmose.android.activities.fragments.catalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.catalog.CatalogView
import app.catalog.ui.CatalogControllerBinder
import app.catalog.ui.CatalogTopNavigation
import app.catalog.ui.ListenerRemover
import app.catalog.ui.MultiCatalogAction
import app.catalog.ui.MultiCatalogTabUpdater
import app.catalog.ui.MultiCatalogTabsRestorer
import app.home.MultiCatalogController
import app.search.Screen

import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R

class MultiCatalogFragment :
    BaseFragment<CatalogTopNavigation>(), CatalogView {

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    var multiController: MultiCatalogController? = null

    /**
     * Starts true for each new instance; the companion's isInitialLoad and setInitialLoad read and
     * write it.
     */
    var initialLoad: Boolean = true

    override fun createViewContent(rootView: View): CatalogTopNavigation {
        // If no controller is known yet, the tab bar is built as if bottomDisplay were false.
        return CatalogTopNavigation(rootView, multiController?.bottomDisplay ?: false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity and the targeted screen must be set. A controller of
        // another type makes the cast throw.
        val catalogController = (hostActivity!! as BaseActivity)
            .findController(targetedController!!) as MultiCatalogController
        multiController = catalogController
        // Tabs are restored as soon as the controller is known, before any view exists.
        MultiCatalogTabsRestorer(this)(catalogController)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container. Attaching it here as well would hand the framework a view that already has a
        // parent.
        return inflater.inflate(
            R.layout.fragment_multi_catalog,
            container,
            false
        ).also { rootView ->
            bindView(rootView, savedInstanceState)
            viewLifecycleHelper.dispatch(
                MultiCatalogAction(
                    this,
                    CatalogControllerBinder(rootView, this)
                )
            )
        }
    }

    override fun onDetach() {
        // Listeners are removed while the controller is still reachable; after the next line this
        // fragment can no longer reach it.
        multiController?.let { ListenerRemover(this)(it) }
        multiController = null
        super.onDetach()
    }

    /** Runs action on the tab bar, now or once the fragment has its view (see onCreateView). */
    fun dispatch(action: MultiCatalogAction) = viewLifecycleHelper.dispatch(action)

    /** Runs action on the tab bar once the fragment has its view (see runOnViewReady). */
    fun runAfterAttach(action: (CatalogTopNavigation) -> Unit) = runOnViewReady(action)

    /** Runs action with the controller once the view is created (nothing without a controller). */
    fun runWhenViewCreated(action: (MultiCatalogController) -> Unit) {
        // The controller is read when the action runs, not when it is queued, so a detach in
        // between skips the action.
        runOnViewReady { multiController?.let(action) }
    }

    /** Updates the tabs, prioritizing the catalog tab when [openCatalog] (see the companion's form). */
    fun setPendingFlag(openCatalog: Boolean) = Companion.setPendingFlag(this, openCatalog)

    /**
     * In newInstance, item reaches the factory only as the default for defaultAlbumItem. Passing
     * defaultAlbumItem = null explicitly therefore opens with null even when item is set.
     */
    companion object {
        /**
         * A catalogue screen for [screen], opened on [defaultAlbumItem] ([item] when not given),
         * with [selectedAlbumItem] (the collection of a configuration) and [bookmarksAlbumItem]
         * (see MultiCatalogFragmentFactory.newInstance).
         */
        @JvmStatic
        fun newInstance(
            screen: Screen,
            item: com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem? = null,
            defaultAlbumItem: com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem? = item,
            selectedAlbumItem: com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem? = null,
            bookmarksAlbumItem: com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem? = null,
        ): MultiCatalogFragment = app.catalog.ui.MultiCatalogFragmentFactory.newInstance(
            screen, defaultAlbumItem, selectedAlbumItem, bookmarksAlbumItem
        )

        // Runs action at once while a controller is held and drops it otherwise; unlike
        // runWhenViewCreatedFor, it never waits for the view.
        fun withController(
            fragment: MultiCatalogFragment,
            action: (MultiCatalogController) -> Unit
        ) {
            fragment.multiController?.run(action)
        }

        fun runWhenViewCreatedFor(
            fragment: MultiCatalogFragment,
            action: (MultiCatalogController) -> Unit
        ) {
            fragment.runWhenViewCreated(action)
        }

        fun setPendingFlag(fragment: MultiCatalogFragment, openCatalog: Boolean) {
            val prioritizeCatalog = MultiCatalogTabUpdater(fragment, openCatalog)
            // Queued through runAfterAttach, so the tabs are updated once the view exists, even
            // when this is called right after the fragment is created.
            fragment.runAfterAttach(MultiCatalogAction(fragment, prioritizeCatalog))
        }

        /** Runs update (a change of the shown content) while the fragment is added, else nothing. */
        fun updateContent(fragment: MultiCatalogFragment, update: () -> Unit) {
            // isAdded is false both before the fragment is added and after it is removed; in
            // either case the update is skipped.
            if (fragment.isAdded) update()
        }

        fun getController(fragment: MultiCatalogFragment): MultiCatalogController? {
            return fragment.multiController
        }

        // Throws when the fragment has no targeted screen.
        fun requireScope(fragment: MultiCatalogFragment): Screen {
            return fragment.targetedController!!
        }

        fun isInitialLoad(fragment: MultiCatalogFragment): Boolean {
            return fragment.initialLoad
        }

        fun setInitialLoad(fragment: MultiCatalogFragment, initialLoad: Boolean) {
            fragment.initialLoad = initialLoad
        }
    }
}
