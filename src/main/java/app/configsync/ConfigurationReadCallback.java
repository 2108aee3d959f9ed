package app.configsync;

import app.configuration.selection.LoadMode;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the configuration that was read in the configurator, with the load mode it was asked
 * with; opening errors go to onError.
 */
public final class ConfigurationReadCallback implements Consumer<Configuration> {
    public final DisposableRegistry subscriptions;
    public final LoadMode loadMode;
    public final Consumer<Throwable> onError;

    public ConfigurationReadCallback(DisposableRegistry subscriptions, LoadMode loadMode, Consumer<Throwable> onError) {
        this.subscriptions = subscriptions;
        this.loadMode = loadMode;
        this.onError = onError;
    }

    @Override
    public void accept(Configuration configuration) {
        ConfiguratorLoader.openConfigurator(loadMode, subscriptions, configuration, onError);
    }
}
