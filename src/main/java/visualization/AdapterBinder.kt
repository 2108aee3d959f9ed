package visualization

import app.search.SearchHost
import com.talrerel.osmose.android.adapters.ConfigurationItem
import com.talrerel.osmose.android.adapters.ToolRecapPhotoAdapter
import controllerimpl.RecapControllerImpl

/**
 * Gives [adapter] the recap's ([controller]) configurations as its rows and shows which one is
 * selected: its position among them (none when it is not among them), and redraws the rows.
 */
class AdapterBinder(
    private val adapter: ToolRecapPhotoAdapter,
    private val controller: SearchHost
) : () -> Unit {
    override fun invoke() {
        val recap = controller as RecapControllerImpl
        adapter.postItems(recap.basicConfigurations.map { ConfigurationItem(adapter, it) })
        val selected = recap.selectedConfiguration
        adapter.selectedQuantity = selected?.let { recap.basicConfigurations.indexOf(it) }?.takeIf { it >= 0 }
        adapter.notifyAllItemsChanged()
    }
}
