package app.ui

import app.configsync.ConfiguratorLoader
import app.configsync.DisposableRegistry
import app.configuration.selection.LoadMode
import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * Opens the configurator in clean-load mode and passes the error delivered to its callback
 * on to onResult.
 */
internal class LoadConfigAction(
        private val loader: DisposableRegistry,
        private val onResult: (Throwable) -> Unit
) : (Configuration) -> Unit {
    override fun invoke(configuration: Configuration) {
        ConfiguratorLoader.openConfigurator(LoadMode.CLEAN_LOAD_CONFIG, loader, configuration) {
            onResult(it as Throwable)
        }
    }
}
