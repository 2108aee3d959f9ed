/*
 * Lists catalogues in a recycler driven by a CatalogAdapter. On attach it resolves the controller
 * for targetedController, and the adapter built in onCreate reads the display mode from that
 * controller once. A refresh reloads the catalogue list only when the adapter holds no rows.
 * Detaching clears the controller, after which the state is null and isCompact reports false.
 */
package com.talrerel.osmose.android.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.Startable
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.adapters.CatalogAdapter
import com.talrerel.osmose.android.seguin.R
import listeners.CatalogRefreshListener
import app.home.CatalogFragmentState
import app.home.MultiCatalogController
import app.bootstrap.Screen
import app.ui.screens.CatalogMode
import app.ui.screens.CatalogRecyclerInitializer
import app.ui.screens.CatalogSearchLoader
import app.ui.screens.ListHolder

class CatalogListFragment : BaseFragment<ListHolder>(), CatalogRefreshListener {
    lateinit var adapter: CatalogAdapter
    private var catalogController: Startable? = null

    override fun createViewContent(root: View) = ListHolder(root)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // targetedController must be set before attach; if it is null, the !! throws.
        catalogController = (controller as BaseActivity).controllerFor(targetedController!!) as Startable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isBottomDisplay is read only once, here, so a later change of the controller's
        // bottomDisplay does not reach this adapter. onAttach runs before onCreate, so the
        // controller is already set.
        adapter = CatalogAdapter(this, isBottomDisplay)
        adapter.addListener(this)
    }

    override fun onDetach() {
        catalogController = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflateView(inflater, container, savedInstanceState, R.layout.basic_recycler)
        runOnViewReady(CatalogRecyclerInitializer(this))
        return root
    }

    override fun refresh(vararg refreshables: Screen) {
        if (BaseActivity.shouldRefresh(null, false, *refreshables)) {
            // A list that already has rows is kept; only an empty adapter (itemCount 0) gets a new
            // loader.
            if (adapter.itemCount <= 0) {
                // Replacing the subscription under the CATALOG key drops any loader already held
                // there, and the new one starts with an empty list.
                subscriptions.replace(CatalogMode.CATALOG, CatalogSearchLoader(this, ArrayList()))
            }
        }
    }

    /** The catalogue screen's state (its controller, a CatalogFragmentState), while attached. */
    val state: Startable?
        get() = catalogController

    /** Shown at the bottom, the catalogues line up in one compact horizontal row. */
    val isCompact: Boolean
        get() = isBottomDisplay

    /**
     * Returns false when detached, or when the state has no catalogue screen; otherwise it returns
     * that screen's bottomDisplay after casting to MultiCatalogController.
     */
    private val isBottomDisplay: Boolean
        get() {
            if (catalogController != null) {
                val screenPresenter = (catalogController as CatalogFragmentState).catalogScreen()
                if (screenPresenter != null) {
                    return (screenPresenter as MultiCatalogController).bottomDisplay
                }
            }
            return false
        }
}
