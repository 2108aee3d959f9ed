/*
 * Invoked with a Configuration, this starts reading the configuration of the bound furniture
 * through CoreUtils.subscribeConfigurationReading. The work is tied to the owner's subscription,
 * and a ConfiguratorCallback built from the app data cache is attached to it. If a catalog item
 * was given, the owner's hierarchy is then asked to display that item with animation.
 */
package app.home

import app.bootstrap.AppController
import app.core.CoreUtils
import app.ui.ConfiguratorCallback
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.ManipulationCallback

class AddFurnitureToProject(
    private val owner: CatalogFragmentState,
    private val furniture: Furniture,
    private val item: CatalogItem?
) : (Configuration) -> Unit {

    override fun invoke(configuration: Configuration) {
        owner.subscription.let { disposables ->
            val activity = owner.activity!!
            val callbackActivity = owner.activity!!
            val furnitureId = furniture.id()
            val information = owner.parametricInformation()
            val dataCache = AppController.instance!!.dataCache
            val onOpened = ContentRefreshTask(5, activity, callbackActivity)
            // The same ManipulationCallback goes both inside the ConfiguratorCallback and as the
            // separate failure argument of the reading.
            val onFailure = ManipulationCallback(0)
            CoreUtils.subscribeConfigurationReading(
                furnitureId,
                information, disposables, ConfiguratorCallback(
                    dataCache, disposables, onOpened, onFailure, 1
                ), onFailure
            )
            // Without an item, or when the owner has no hierarchy, nothing is displayed, but the
            // reading has already been started.
            item?.let { catalogItem ->
                owner.hierarchy?.displayItem(catalogItem, false, false, app.ui.AnimationType.ANIMATE)
            }
        }
    }
}
