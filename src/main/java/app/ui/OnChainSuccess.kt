package app.ui

import app.navigation.CatalogNavigator
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory
import com.talrerel.osmose.android.util.AppOpeningManager
import com.talrerel.osmose.core.model.objects.server.Furniture
import io.reactivex.rxjava3.functions.Consumer

/**
 * Opens the datasheet of the furniture that a link named, once it is loaded, then closes the
 * activity that opened the link. Nothing is opened once the manager has no activity.
 */
class OnChainSuccess(private val manager: AppOpeningManager) : Consumer<Any> {
    override fun accept(result: Any) {
        val activity = manager.activity ?: return
        CatalogNavigator.startCatalog(activity, CatalogItemFactory.createDatasheet(result as Furniture, null))
        activity.finish()
    }
}
