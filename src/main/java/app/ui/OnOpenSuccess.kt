package app.ui

import app.navigation.CatalogNavigator
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.util.AppOpeningManager
import io.reactivex.rxjava3.functions.Consumer

/**
 * Opens the catalogue on the category that a link named, once it is loaded, then closes the
 * activity that opened the link. Nothing is opened once the manager has no activity.
 */
class OnOpenSuccess(private val manager: AppOpeningManager) : Consumer<Any> {
    override fun accept(result: Any) {
        val activity = manager.activity ?: return
        CatalogNavigator.startCatalog(activity, result as CatalogItem)
        activity.finish()
    }
}
