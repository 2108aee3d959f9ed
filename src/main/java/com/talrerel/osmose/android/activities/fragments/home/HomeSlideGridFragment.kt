/*
 * Shows the home slides as a grid with single selection, taking its HomeController for Screen.HOME
 * from the host activity. onAttach takes the controller and starts the catalog load, and onCreate
 * builds the grid adapter with the single-selection helper on top of it. hideKeyboard runs on each
 * start: it rebuilds the grid items from the controller's slides and then reapplies the selection
 * from bindings.homeSlide. onContentAvailable repeats that selection step while the fragment is
 * resumed.
 */
package com.talrerel.osmose.android.activities.fragments.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.HomeSlideAdapter as HomeSlideGridAdapter
import com.talrerel.osmose.android.adapters.HomeSlideItem
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.PhotoPointOfInformation
import app.home.HomeController
import app.search.NavigationView
import app.search.Screen
import app.home2.ContentViewHolder
import app.home2.FocusMode
import app.home2.HomeSlideGridSetupAction
import listeners.HomeListener
import app.list.ContentListener
import selection.RecapButtonType
import selection.SelectionMode

class HomeSlideGridFragment : BaseFragment<ContentViewHolder>(), NavigationView, HomeListener, ContentListener {

    /* ****************************************************************************************** */
    //region Fields
    /* ****************************************************************************************** */
    @JvmField
    var adapter: HomeSlideGridAdapter? = null
    /**
     * Null outside the onAttach to onDetach window; the !! calls assume that window.
     */
    @JvmField
    var homeController: HomeController? = null
    /**
     * Built over the adapter in onCreate; it allows one selected slide at a time.
     */
    @JvmField
    var selectionHelper: RecapButtonType? = null
    //endregion

    /* ****************************************************************************************** */
    //region Life cycle
    /* ****************************************************************************************** */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be a BaseActivity returning a HomeController for Screen.HOME, or
        // these casts throw.
        homeController = (controller!! as BaseActivity).getScreenController(Screen.HOME) as HomeController
        homeController!!.loadCatalog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes itself to the adapter's content notifications so that onContentAvailable can
        // reapply the selection.
        adapter = HomeSlideGridAdapter(this).also { it.contentListeners.add(this) }
        selectionHelper = RecapButtonType(adapter!!, SelectionMode.SINGLE_SELECTION)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val view = inflateView(inflater, container, savedState, R.layout.fragment_home_slides_grid)
        // The grid setup is queued until the view holder exists.
        return view.also { runOnViewReady(HomeSlideGridSetupAction(this)) }
    }

    override fun createViewContent(root: View) = ContentViewHolder(root)

    /**
     * The slides of the grid, between onCreate and onDestroy.
     */
    internal fun getAdapter(): HomeSlideGridAdapter? = adapter

    override fun onDetach() {
        homeController?.let {
            // Removes itself from both controller lists before the reference is cleared.
            it.listeners.remove(this)
            it.photoPointListeners.remove(this)
        }
        homeController = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        hideKeyboard()
    }
    //endregion

    override fun showError() {
        // do nothing
    }

    override fun showFilterResults(mode: FocusMode) {
        // The controller's current home slide decides the grid selection, and a null slide clears
        // it.
        val s = homeController!!.bindings.homeSlide
        if (s != null) {
            selectionHelper!!.select(HomeSlideItem(adapter!!, s))
        } else {
            selectionHelper!!.clearSelection()
        }
    }

    override fun showInformation(information: PhotoPointOfInformation?) {
        // do nothing
    }

    /**
     * A reset of the home screen: no slide shows as selected.
     */
    override fun clearSelection() {
        selectionHelper?.clearSelection()
    }

    override fun hideKeyboard() {
        // Every call rebuilds the whole item list from the controller's slides.
        val itemsToAdapt: MutableList<HomeSlideItem> = homeController!!.bindings.slides
            .map { homeSlide -> HomeSlideItem(adapter!!, homeSlide) }
            .toMutableList()

        arguments?.let {
            // A missing argument reads as 0, so no padding item is added. For example, 3 slides
            // with padding 16 post 4 items, the last built from 16; no slides post an empty list
            // without padding.
            val homeSlidePadding = it.getInt(HOME_SLIDES_PADDING_TAG)
            if (itemsToAdapt.isNotEmpty() && homeSlidePadding > 0) {
                itemsToAdapt.add(HomeSlideItem(adapter!!, homeSlidePadding))
            }
        }

        adapter!!.postItems(itemsToAdapt)
        // The selection is reapplied after the new list is posted.
        showFilterResults(FocusMode.SILENT)
    }

    override fun refreshPager() {
    }

    /* ****************************************************************************************** */
    //region ContentListener implementation
    /* ****************************************************************************************** */

    override fun onContentAvailable() {
        // Only a resumed fragment reapplies the selection here; otherwise hideKeyboard does it on
        // the next start.
        if (isResumed) showFilterResults(FocusMode.SILENT)
    }
    //endregion

    /* ****************************************************************************************** */
    //region Companion
    /* ****************************************************************************************** */
    companion object {
        /**
         * Argument key for the padding read in hideKeyboard; a value of 0 or below adds no padding
         * item.
         */
        const val HOME_SLIDES_PADDING_TAG = "HOME_SLIDES_PADDING_TAG"
    }
    //endregion
}
