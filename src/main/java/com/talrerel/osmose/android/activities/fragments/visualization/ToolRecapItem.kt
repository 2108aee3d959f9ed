/*
 * A vertical list of the recap's photos, kept in step with the recap controller it listens to.
 * onAttach finds that controller in the activity and registers as its listener, and throws if
 * there is none. onCreate has the task runner run AdapterInitializer. onCreateView wires a linear
 * recycler only if an adapter already exists, and onStart runs AdapterBinder whenever both adapter
 * and controller are present. A delete notice refreshes the selected row or every row, and detach
 * unregisters from the controller.
 */
package com.talrerel.osmose.android.activities.fragments.visualization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapterlisteners.PhotoAdapterListener
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.adapters.ToolRecapPhotoAdapter
import com.talrerel.osmose.android.seguin.R
import controllerimpl.RecapControllerImpl
import app.search.SearchActions
import app.search.SearchHost
import showcase.BaseChooserHolder
import recycler.RecyclerSetup
import visualization.AdapterBinder
import visualization.AdapterInitializer
import app.visualization.EmptyViewHolder
import visualization.ItemTaskRunner

class ToolRecapItem : BaseFragment<EmptyViewHolder>(), PhotoAdapterListener, SearchActions {
    var controller: SearchHost? = null
        private set
    var adapter: ToolRecapPhotoAdapter? = null
    private val taskRunner = ItemTaskRunner(this)

    override fun createViewContent(view: View): EmptyViewHolder {
        return EmptyViewHolder(0, view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The nullable cast yields null when nothing is registered under the key. A non-null value
        // of another type still throws.
        val recapController = (mController!! as BaseActivity)[targetedController!!] as SearchHost?
        controller = recapController
        // The controller field is already null at this point. The message is the activity's class
        // name, or the fixed text when there is no activity.
        if (recapController == null) {
            throw ClassCastException(
                activity?.localClassName ?: "No activity must implement RecapController"
            )
        }
        (recapController as RecapControllerImpl).addListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so an adapter made here is available when the recycler is
        // wired.
        taskRunner.invoke(AdapterInitializer(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.basic_recycler, container, /* attachToRoot = */false)
        super.bindView(view, savedInstanceState)

        val contentView = view.findViewById<View>(R.id.recycler) as RecyclerView
        contentView.setHasFixedSize(true)
        // Without an adapter, the recycler is left unwired.
        adapter?.run {
            val setupLinear = RecyclerSetup.createLinear(contentView, this, RecyclerView.VERTICAL)
            // Added to disposables before attach, so the base fragment releases it with the view.
            disposables.add(setupLinear)
            setupLinear.attach()
        }

        return view
    }

    override fun onDelete() {
        adapter?.run {
            val selected = selectedQuantity
            // Only the selectedQuantity position is redrawn when one is set. Otherwise all items
            // are redrawn.
            if (selected != null) {
                notifyPositionsChanged(arrayListOf(selected))
            } else {
                notifyAllItemsChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val adapter = adapter ?: return
        val controller = controller ?: return
        // Runs on every start, so the adapter is rebound after each stop. Without an adapter or
        // controller, it does nothing.
        taskRunner.invoke(AdapterBinder(adapter, controller))
    }

    override fun onDetach() {
        (controller as RecapControllerImpl?)?.listeners?.remove(this)
        controller = null
        super.onDetach()
    }

    override fun onBack() {}

    override fun onSearch() {}

    companion object
}
