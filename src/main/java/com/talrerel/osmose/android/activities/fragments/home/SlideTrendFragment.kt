/*
 * Shows one trend as an interactive photo on a home slide. A TrendLoader loads the trend lazily.
 * onCreate copies the trend's points into a new adapter keyed by id. onCreateView inflates the
 * interactive photo layout and queues a SlideTrendPhotoBinder, and onDestroyView queues a
 * SlideTrendPhotoRemover. The home controller is held from onAttach to onDetach, and the JvmStatic
 * companion functions expose the trend, adapter and controller as static calls for Java callers.
 */
package com.talrerel.osmose.android.activities.fragments.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home2.InteractiveImageHolder
import app.home2.SlideTrendPhotoBinder
import app.home2.SlideTrendPhotoRemover
import app.home2.TrendLoader
import app.home.HomeController
import app.search.Screen
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.Trend
import showcase.PhotoPointAdapter as PoiAdapter

class SlideTrendFragment : BaseFragment<InteractiveImageHolder>() {
    companion object {
        @JvmStatic
        fun trend(fragment: SlideTrendFragment): Trend = fragment.trend

        @JvmStatic
        fun adapter(fragment: SlideTrendFragment): PoiAdapter? = fragment.poiAdapter

        /** The controller that the trend's photo follows and notifies. */
        @JvmStatic
        fun listenerOf(fragment: SlideTrendFragment): HomeController? = fragment.homeController
    }

    /**
     * Computed once, on first access, by the TrendLoader given this fragment. The read in onCreate
     * triggers it if nothing earlier has.
     */
    internal val trend: Trend by lazy(TrendLoader(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val homeController = (hostActivity!! as BaseActivity).otherController(Screen.HOME) as HomeController
        this.homeController = homeController
        homeController.loadCatalog(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new adapter is built on each onCreate. Points with a duplicate id keep the last one
        // put, and notifyChanged runs once after all puts.
        val adapter = PoiAdapter()
        poiAdapter = adapter
        trend.pois.forEach { adapter.points.put(it.id, it) }
        adapter.notifyChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflateView(inflater, container, savedInstanceState, R.layout.fragment_interactivephoto)
        runOnViewReady(SlideTrendPhotoBinder(this))
        return view
    }

    override fun onDestroyView() {
        // Queued through runOnViewReady like the binder, before the superclass handles view
        // destruction.
        runOnViewReady(SlideTrendPhotoRemover(this))
        super.onDestroyView()
    }

    override fun onDetach() {
        homeController = null
        super.onDetach()
    }

    /**
     * Contains the related Pois for this [Trend], keyed by id.
     */
    internal var poiAdapter: PoiAdapter? = null
        /**
         * Writable only inside this class; null until onCreate runs.
         */
        private set

    /**
     * Set in onAttach and nulled in onDetach, so listenerOf returns null outside that span.
     */
    @JvmField
    internal var homeController: HomeController? = null

    override fun createViewContent(root: View): InteractiveImageHolder {
        return InteractiveImageHolder(root)
    }
}
