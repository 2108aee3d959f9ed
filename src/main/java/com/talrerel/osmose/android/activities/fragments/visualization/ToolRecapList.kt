/*
 * Lists the open recap's configurations, one row each, laid out from the end. onAttach looks up
 * the recap controller, calls addListener(null) on it, and builds a RecapPresenter over it.
 * onCreate creates the adapter with this fragment as its listener, and onCreateView attaches it to
 * a vertical recycler. Rows come only from refresh: onStart calls it, and it posts the
 * controller's basicConfigurations when shouldRefresh accepts the refreshables against
 * BaseActivity.recapRefreshables. Detach clears both controller and presenter.
 */
package com.talrerel.osmose.android.activities.fragments.visualization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapterlisteners.ConfigurationListener
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.ConfigurationAdapter
import com.talrerel.osmose.android.adapters.ConfigurationItem
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.recycler.LinearLayoutManager
import controllerimpl.RecapControllerImpl
import app.search.SearchHost
import showcase.BaseChooserHolder
import y5.PhotoStyle
import recycler.RecyclerSetup
import refresh.shouldRefresh
import app.bootstrap.Screen as Refreshable
import app.visualization.EmptyViewHolder

class ToolRecapList : BaseFragment<EmptyViewHolder>(), ConfigurationListener {
    private var controller: SearchHost? = null
    private var adapter: ConfigurationAdapter? = null

    /** The recap's presenter, through which the list's adapter opens a configuration's details. */
    @JvmField
    var presenter: contracts.RecapContract? = null

    override fun createViewContent(view: View): EmptyViewHolder {
        return EmptyViewHolder(1, view)
    }

    override fun refresh(vararg refreshables: Refreshable) {
        super.refresh(*refreshables)
        // A refresh before attach, or before the adapter exists, stops after the base refresh.
        val controller = controller ?: return
        val adapter = adapter ?: return
        if (shouldRefresh(BaseActivity.recapRefreshables, force = false, refreshables = *refreshables)) {
            val configurations = (controller as RecapControllerImpl).basicConfigurations
            // One item per configuration in the controller's order. Three configurations give
            // three rows, and none gives an empty list.
            val items = configurations.map { configuration -> ConfigurationItem(adapter, configuration) }
            adapter.postItems(items)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val recapController = (mController!! as BaseActivity)[targetedController!!] as SearchHost
        controller = recapController
        (recapController as RecapControllerImpl).addListener(null)
        // A new presenter on each attach, over the controller just found.
        presenter = presenters.RecapPresenter(recapController)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ConfigurationAdapter(this, PhotoStyle.CENTER_CROP).apply { listeners.add(this@ToolRecapList) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.basic_recycler, container, /* attachToRoot = */false)
        super.bindView(view, savedInstanceState)

        val contentView = view.findViewById<RecyclerView>(R.id.recycler)
        contentView.setHasFixedSize(true)

        // Relies on onCreate having made the adapter, and throws otherwise.
        val adapter = adapter!!
        val manager = LinearLayoutManager(contentView.context, RecyclerView.VERTICAL)
        // With stackFromEnd, a short list sits against the bottom of the recycler.
        manager.setStackFromEnd(true)
        val setupLinear = RecyclerSetup.setupLinear(manager, contentView, adapter)
        disposables.add(setupLinear)
        setupLinear.attach()

        return view
    }

    override fun onStart() {
        super.onStart()
        // Refreshed on each start, with no refreshables passed, so what is shown follows
        // shouldRefresh's answer for that case.
        refresh()
    }

    override fun onDetach() {
        controller = null
        // Dropped with the controller, since the presenter wraps it.
        presenter = null
        super.onDetach()
    }

    companion object
}
