package app.ui

import app.configsync.ConfiguratorLoader
import app.configsync.DisposableRegistry
import app.configuration.selection.LoadMode
import app.core.CoreUtils
import app.model.listing.ParametricEndAction
import app.navigation.CatalogNavigator
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory
import com.talrerel.osmose.android.util.AppOpeningManager
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture
import io.reactivex.rxjava3.functions.Consumer
import storage.StorageAccessors

/**
 * Opens the furniture that a link named in the configurator, once it is loaded, as the home screen
 * opens a furniture: its configuration is read, a parametric one without its dimensions goes to its
 * parametric steps in the catalogue first; a failure ends the opening with its error. The activity
 * that opened the link then closes. Nothing is opened once the manager has no activity.
 */
class OpenAppSuccess(private val manager: AppOpeningManager) : Consumer<Any> {
    private val subscriptions = DisposableRegistry()

    override fun accept(result: Any) {
        val activity = manager.activity ?: return
        val onError = OpenAppError(manager)
        CoreUtils.subscribeConfigurationReading((result as Furniture).id(), null, subscriptions, Consumer<Any> { value ->
            val configuration = value as Configuration
            if (configuration.isParametric() && !configuration.hasParametricInformation()) {
                val catalog = configuration.furniture().catalog()
                CatalogNavigator.startCatalog(
                    activity,
                    CatalogItemFactory.createParametric(
                        catalog,
                        StorageAccessors.getCompanyCache().companyFor(catalog),
                        configuration,
                        ParametricEndAction.VISUALIZE,
                    ),
                )
            } else {
                ConfiguratorLoader.openConfigurator(LoadMode.CLEAN_LOAD_CONFIG, subscriptions, configuration, onError)
            }
            activity.finish()
        }, onError)
    }
}
