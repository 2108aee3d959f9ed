/*
 * Consumer of a loaded Configuration that runs one of two reactions, picked by which constructor
 * built it. The variant 0 form opens the configurator through ConfiguratorLoader.openConfigurator
 * with the stored registry, load mode and error consumer. The variant 1 form chooses between
 * passing a configuration to the success consumer and sending a no-connection message to the error
 * consumer. The consumer, target and option fields change meaning between variants, so accept
 * casts them according to variant.
 */
package app.configsync;

import app.configuration.selection.LoadMode;
import app.ui.ConfiguratorCallback;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import data.holders.StringResource;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationLoadHandler implements io.reactivex.rxjava3.functions.Consumer {
    
    /**
     * 0 or 1; selects the branch in accept and fixes how target, option and consumer are read.
     */
    public final int variant;
    
    public final io.reactivex.rxjava3.functions.Consumer consumer;
    
    public final Object target;
    
    public final Object option;

    /**
     * Variant 0: consumer holds the error callback, target the registry and option the load mode.
     */
    public ConfigurationLoadHandler(DisposableRegistry disposableRegistry, LoadMode loadMode, io.reactivex.rxjava3.functions.Consumer onError) {
        this.variant = 0;
        this.target = disposableRegistry;
        this.option = loadMode;
        this.consumer = onError;
    }

    /**
     * Variant 1: consumer holds the success callback, target the original configuration and option
     * the error callback.
     */
    public ConfigurationLoadHandler(Configuration configuration, ConfiguratorCallback onSuccess, io.reactivex.rxjava3.functions.Consumer onError) {
        this.variant = 1;
        this.consumer = onSuccess;
        this.target = configuration;
        this.option = onError;
    }

    @Override
    public final void accept(Object obj) throws Throwable {
        int i = this.variant;
        io.reactivex.rxjava3.functions.Consumer consumer = this.consumer;
        Object obj3 = this.option;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                DisposableRegistry subscriptions = (DisposableRegistry) obj2;
                LoadMode loadMode = (LoadMode) obj3;
                Configuration config = (Configuration) obj;
                Intrinsics.checkNotNullParameter(subscriptions, "$subscriptions");
                Intrinsics.checkNotNullParameter(loadMode, "$loadMode");
                Intrinsics.checkNotNullParameter(consumer, "$onError");
                Intrinsics.checkNotNullParameter(config, "config");
                ConfiguratorLoader.openConfigurator(loadMode, subscriptions, config, consumer);
                return;
            }
            default: {
                Configuration configuration = (Configuration) obj2;
                io.reactivex.rxjava3.functions.Consumer onError = (io.reactivex.rxjava3.functions.Consumer) obj3;
                Configuration loadedConfiguration = (Configuration) obj;
                Intrinsics.checkNotNullParameter(consumer, "$onSuccess");
                Intrinsics.checkNotNullParameter(configuration, "$configuration");
                Intrinsics.checkNotNullParameter(onError, "$onError");
                Intrinsics.checkNotNullParameter(loadedConfiguration, "loadedConfiguration");
                // Example: if the loaded configuration has its predefined project, that one goes
                // to onSuccess; if not and the original names none, the original goes on; if the
                // original named one that did not load, onError gets the no-connection message.
                if (loadedConfiguration.hasLoadedPredefinedProject()) {
                    consumer.accept(loadedConfiguration);
                } else if (configuration.predefinedProject() == null) {
                    consumer.accept(configuration);
                } else {
                    onError.accept(new StringResource("No connection when trying to download predefined project file"));
                }
                return;
            }
        }
    }
}
