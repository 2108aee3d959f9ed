/*
 * Consumer that opens the configurator for each furniture it receives, by that furniture's id,
 * always with a clean configuration load.
 */
package app.configsync;

import app.configuration.selection.LoadMode;

import com.talrerel.osmose.core.model.objects.server.Furniture;

import kotlin.jvm.internal.Intrinsics;

public final class FurnitureLoadHandler implements io.reactivex.rxjava3.functions.Consumer {
    
    public final DisposableRegistry subscriptions;
    
    public final io.reactivex.rxjava3.functions.Consumer onError;

    public FurnitureLoadHandler(DisposableRegistry disposableRegistry, io.reactivex.rxjava3.functions.Consumer consumer) {
        this.subscriptions = disposableRegistry;
        this.onError = consumer;
    }

    @Override 
    public void accept(Object obj) {
        Furniture furniture = (Furniture) obj;
        Intrinsics.checkNotNullParameter(furniture, "furniture");
        // Only the id leaves this handler, along with the unchanged registry and error consumer.
        ConfiguratorLoader.openConfiguratorById(this.subscriptions, furniture.id(), LoadMode.CLEAN_LOAD_CONFIG, this.onError);
    }
}
