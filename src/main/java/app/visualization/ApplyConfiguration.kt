/*
 * Runs as a Configuration callback: the save comes first, then the photo adapter refresh, then the
 * listener notifications.
 */
package app.visualization

import app.data.DataLayer
import app.home.ProjectRecapFragment
import app.search.SearchHost
import com.talrerel.osmose.android.adapters.ToolRecapPhotoAdapter
import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * Saves the configuration, refreshes the adapter and notifies every listener of the recap.
 */
class ApplyConfiguration(
    private val adapter: ToolRecapPhotoAdapter,
    private val listeners: SearchHost
) : (Configuration) -> Unit {

    override fun invoke(configuration: Configuration) {
        // DataLayer.getInstance() must be non-null, otherwise !! throws before anything is saved.
        DataLayer.getInstance()!!.optionData.save(configuration)
        adapter.notifyAllItemsChanged()

        // The listeners argument must be a ProjectRecapFragment, or the cast throws; each listener
        // in its set gets onSearch once.
        val set = (listeners as ProjectRecapFragment).listeners
        for (listener in set) {
            listener.onSearch()
        }
    }
}
