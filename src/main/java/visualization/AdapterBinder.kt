package visualization

import app.search.SearchHost
import com.talrerel.osmose.android.adapters.ToolRecapPhotoAdapter
import controllerimpl.RecapControllerImpl

/**
 * Shows in [adapter] which configuration of the recap ([controller]) is selected: its position
 * among the recap's configurations (none when it is not among them), and redraws the rows.
 */
class AdapterBinder(
    private val adapter: ToolRecapPhotoAdapter,
    private val controller: SearchHost
) : () -> Unit {
    override fun invoke() {
        val recap = controller as RecapControllerImpl
        val selected = recap.selectedConfiguration
        adapter.selectedQuantity = selected?.let { recap.basicConfigurations.indexOf(it) }?.takeIf { it >= 0 }
        adapter.notifyAllItemsChanged()
    }
}
