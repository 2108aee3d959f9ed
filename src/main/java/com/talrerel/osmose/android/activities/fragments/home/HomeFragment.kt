/*
 * Hosts the home screen's slide pager and keeps it in step with the HomeController that the host
 * activity hands out for Screen.HOME. onAttach fetches that controller, starts the catalog load
 * and subscribes to photo point changes. onDetach unsubscribes and drops the controller, so every
 * controller use in between relies on that window. Slides flow from the controller's bindings into
 * the ConfiguratorView adapter in hideKeyboard, which runs on each onStart. Most view work is
 * handed as action objects to runOnViewReady, observeView, viewActions or runSuspended, and the
 * companion's static accessors let those actions read and change the fragment's private state.
 */
package com.talrerel.osmose.android.activities.fragments.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.ConfiguratorView
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.PhotoPointOfInformation
import app.home.HomeController
import app.search.NavigationView
import app.search.Screen
import extensions.getSerializableCompat
import app.home2.DefaultBackgroundVisibilityAction
import app.home2.FalseSupplier
import app.home2.FocusMode
import app.home2.HomeAnimateOnceAction
import app.home2.HomeAnimationCheck
import app.home2.HomeCatalogBinder
import app.home2.HomeFragmentLookupAction
import app.home2.HomeFragmentValueProvider
import app.home2.HomeFurnitureAction
import app.home2.HomeInformationLoader
import app.home2.HomeItemType
import app.home2.HomeLayoutApplier
import app.home2.HomePagerToggleAction
import app.home2.HomeSaveStateAction
import app.home2.HomeShowcaseHandler
import app.home2.HomeSlidesPositionAction
import app.home2.HomeSlidesUpdateAction
import app.home2.HomeViewBinder
import app.home2.HomeViewHolder
import app.home2.PagerResetAction
import app.model.listing.ParametricEndAction
import app.popup.FurnitureItem
import app.popup.PopupItem
import app.popup.PopupListener
import app.ui2.TitledView
import showcase.PhotoPointListener

class HomeFragment: BaseFragment<HomeViewHolder>(), NavigationView, PopupListener, PhotoPointListener {

    /* ****************************************************************************************** */
    //region Fields
    /* ****************************************************************************************** */


    private var adapter: ConfiguratorView? = null
    /**
     * Set only between onAttach and onDetach; the !! uses elsewhere assume a call inside that
     * window.
     */
    private var homeController: HomeController? = null
    /**
     * The furniture shown for the selected photo point; it is cleared when a new photo point
     * arrives and kept across recreation under CURRENT_FURNITURE_TAG.
     */
    private var currentFurniture: Furniture? = null
    //endregion

    /* ****************************************************************************************** */
    //region Life cycle
    /* ****************************************************************************************** */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be a BaseActivity that returns a HomeController for Screen.HOME,
        // or these casts throw.
        homeController = (controller!! as BaseActivity).getScreenController(Screen.HOME) as HomeController
        homeController!!.loadCatalog(this)
        homeController!!.photoPointListeners.add(this)
        // Shows any photo point already selected before this fragment attached; a null photo point
        // only runs the animate-once action.
        showInformation(homeController!!.photoPoint)
    }

    override fun onPrepare() {
        // Each preparation wipes the controller's stored home screen preferences.
        homeController!!.clearHomeScreenPrefs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Restores the furniture saved by onSaveInstanceState; it is absent on a first
            // creation, which leaves the field null.
            this.currentFurniture = it.getSerializableCompat(CURRENT_FURNITURE_TAG) as Furniture?
        }
        // The adapter is built before the view exists, so hideKeyboard and the view binders find
        // it ready.
        val pagerAdapter = ConfiguratorView(childFragmentManager, lifecycle)
        adapter = pagerAdapter
        if (!isLandscape) {
            // The flag's value is not used here
            resources.getBoolean(R.bool.home_always_use_horizontal_scroll)
        }
        pagerAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Binding comes first so the queued binder and layout observers have a holder to work on.
        bindView(view, savedInstanceState)
        runOnViewReady(HomeViewBinder(this))
        observeView(HomeLayoutApplier(this, savedInstanceState))
        // The side panels' fragments are added once; a recreated fragment gets them back from its state.
        if (savedInstanceState == null) observeView(HomeCatalogBinder(this))
        return view
    }

    /**
     * Vertical scrolling is used only in portrait when home_always_use_horizontal_scroll is false;
     * landscape or a true flag gives horizontal.
     */
    override fun createViewContent(root: View) = HomeViewHolder(root,
        !isLandscape && !resources.getBoolean(R.bool.home_always_use_horizontal_scroll), this)

    override fun onDetach() {
        homeController?.let {
            // Unsubscribes from both listener lists before the controller reference is dropped.
            it.listeners.remove(this)
            it.photoPointListeners.remove(this)
            homeController!!.photoPointListeners.remove(this)
        }
        homeController = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Each start resynchronises the pager's slides with the controller's bindings through
        // hideKeyboard.
        hideKeyboard()
    }

    override fun onInfosClicked(item: PopupItem) {
        homeController!!.let {
            // Only FurnitureItem entries are expected here; any other PopupItem makes the cast
            // throw.
            val furniture = (item as FurnitureItem).furniture
            it.goToDatasheet(furniture)
        }
    }

    override fun onVisualizeClicked(item: PopupItem) {
        homeController!!.let {
            val furniture = (item as FurnitureItem).furniture
            // Passes VISUALIZE as the end action of the configuration load, where onInfosClicked
            // opens the datasheet instead.
            it.loadFurnitureConfig(furniture, ParametricEndAction.VISUALIZE)
        }
    }

    //endregion

    override fun showError() {
        // An error shows no message here; it queues a pager reset.
        viewActions.enqueue(PagerResetAction)
    }

    /**
     * A reset of the home screen: the pager goes back to its first slide.
     */
    override fun clearSelection() {
        runOnViewReady { holder -> holder.pager.pager.setCurrentItem(0, false) }
    }

    override fun showFilterResults(mode: FocusMode) {
        // The slide update goes through the view action queue, carrying the focus mode given by
        // the caller.
        viewActions.enqueue(HomeSlidesUpdateAction(mode, this))
    }

    /**
     * The value provider and the animation check go to runSuspended, and its result is cast to
     * Boolean as the lock answer; checkCanUpdate exposes the base lock.
     */
    override fun isLocked(): Boolean = runSuspended(HomeFragmentValueProvider(this),
        HomeAnimationCheck(this)) as Boolean

    override fun showInformation(information: PhotoPointOfInformation?) {
        if (information != null) {
            // A new photo point drops the old furniture, then a loader for its single furniture id
            // goes through dataRequests.replace under HomeItemType.FURNITURE.
            currentFurniture = null
            dataRequests.replace(HomeItemType.FURNITURE, HomeInformationLoader(arrayListOf<Long>(information.furnitureId), this, information))
        } else {
            // Without a photo point, the screen runs its animate-once action instead.
            runOnViewReady(HomeAnimateOnceAction)
        }
    }

    override fun hideKeyboard() {
        val pagerAdapter = adapter!!
        val bindingSlides = homeController!!.bindings.slides
        val adaptedSlides = pagerAdapter.items

        // Walks backwards so that removals do not shift indexes still to be visited; i-- moves
        // past the tested item, so removeAt(i+1) removes that same item. For example, adapter [A,
        // B, C] with bindings [B, D] keeps only B, the add loop then appends D, and the sort gives
        // [B, D].
        var i = adaptedSlides.lastIndex
        while (i >= 0) {
            if (bindingSlides.indexOf(adaptedSlides[i--]) < 0) {
                adaptedSlides.removeAt(i+1)
            }
        }
        bindingSlides.forEach { s -> if (adaptedSlides.indexOf(s) < 0) {
            adaptedSlides.add(s)
        }}
        adaptedSlides.sort()

        pagerAdapter.cachedFragments.clear()
        pagerAdapter.notifyDataSetChanged()

        // With zero slides the default background is shown; with any slide it is hidden and the
        // pager position is updated through the view action queue.
        if (adapter!!.itemCount <= 0) {
            runOnViewReady(DefaultBackgroundVisibilityAction(true))
        } else {
            runOnViewReady(DefaultBackgroundVisibilityAction(false))
            viewActions.enqueue(HomeSlidesPositionAction(this))
        }
    }

    /**
     * The lookup and the showcase handler both get the tag; hasKey gives the base answer to them.
     */
    override fun containsTag(tag: String?): Boolean =
        runSuspended(HomeFragmentLookupAction(this, tag),
            HomeShowcaseHandler(this, tag)) as Boolean

    override fun refreshPager() {
        runSuspended(FalseSupplier, HomePagerToggleAction(this)) as Boolean
    }

    override fun onClose() {
        // Closing reports no photo point to the controller.
        homeController!!.notifyPhotoPoint(null, null)
    }

    /* ****************************************************************************************** */
    //region Restoring instance state
    /* ****************************************************************************************** */

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null furniture is saved, so after it was cleared onCreate finds none.
        currentFurniture?.let { outState.putSerializable(CURRENT_FURNITURE_TAG, it) }

        // Saving the view's own state is queued until the view is ready.
        runOnViewReady(HomeSaveStateAction(outState))
    }
    //endregion

    /**
     * The pager shows the slide at index: the controller's other views follow it quietly. An index
     * outside the pages does nothing.
     */
    internal fun openSlide(index: Int) {
        // getOrNull turns an out-of-range index or a missing adapter into an early return; for
        // example, index 5 with 3 slides does nothing.
        val slide = adapter?.items?.getOrNull(index) ?: return
        homeController?.onSlideChanged(this, slide, FocusMode.SILENT)
    }

    /**
     * The drawer's own answer for tag, when the view does not take it.
     */
    internal fun hasKey(key: String?): Boolean = super<BaseFragment>.containsTag(key)

    /**
     * The drawer's own lock, when the view does not take the back press.
     */
    private fun isLockedByDefault(): Boolean = super.isLocked()

    companion object {
        // Bundle key shared by onSaveInstanceState and onCreate.
        private const val CURRENT_FURNITURE_TAG = "CURRENT_FURNITURE_TAG"

        // Answers with BaseFragment's isLocked, bypassing this fragment's override, for actions
        // that need the default lock.
        @JvmStatic
        fun checkCanUpdate(fragment: HomeFragment): Boolean = fragment.isLockedByDefault()

        /**
         * Once the furniture of the selected photo point is loaded, the popup opens on it.
         */
        @JvmStatic
        fun notifyViewCreated(fragment: HomeFragment) = fragment.runOnViewReady(HomeFurnitureAction(fragment))

        /**
         * Brings the search popup and the pager arrows back as they were saved (a null bundle on a
         * first creation leaves them hidden).
         */
        @JvmStatic
        fun onFirstCreate(fragment: HomeFragment, bundle: Bundle?) {
            // Restoring waits until the holder exists, then restores search before pager.
            fragment.runOnViewReady { holder ->
                holder.searchController.restoreState(bundle)
                holder.pagerController.restoreState(bundle)
            }
        }

        // Returns null before onAttach and after onDetach; getController returns the same field.
        @JvmStatic
        fun controller(fragment: HomeFragment): HomeController? = fragment.homeController

        @JvmStatic
        fun getController(fragment: HomeFragment): HomeController? = fragment.homeController

        // Null until onCreate builds the pager adapter.
        @JvmStatic
        fun adapter(fragment: HomeFragment): ConfiguratorView? = fragment.adapter

        @JvmStatic
        fun currentFurniture(fragment: HomeFragment): Furniture? = fragment.currentFurniture

        @JvmStatic
        fun setCurrentFurniture(fragment: HomeFragment, furniture: Furniture?) {
            // Lets helper actions set the furniture that onSaveInstanceState then keeps.
            fragment.currentFurniture = furniture
        }

        /** The host activity, that reports the fragment's errors. */
        @JvmStatic
        fun getTitledView(fragment: HomeFragment): TitledView? = fragment.controller as TitledView?

        @JvmStatic
        fun openSlide(fragment: HomeFragment, index: Int) = fragment.openSlide(index)
    }
}
