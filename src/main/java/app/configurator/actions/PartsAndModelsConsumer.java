/*
 * Takes the pair of loaded parts and models from a parts load and queues a StoreLoadedParts on the
 * model. That task carries the load request and the part set from which the load started.
 */
package app.configurator.actions;

import m4.PartsLoadRequest;
import kotlin.Pair;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PartsAndModelsConsumer implements Consumer {
    public final Set partSet;
    public final ConfiguratorModel loader;
    public final PartsLoadRequest partContext;

    @Override
    public void accept(Object value) {
        Pair partsAndModels = (Pair) value;
        Intrinsics.checkNotNullParameter(partsAndModels, "partsAndModels");
        // The pair is not opened here; StoreLoadedParts receives it whole, and storing is queued
        // through enqueue instead of being done inside this consumer.
        ConfiguratorModel.enqueue(loader, new StoreLoadedParts(loader, partContext, partsAndModels, partSet));
    }

    public PartsAndModelsConsumer(ConfiguratorModel loader, PartsLoadRequest partContext, LinkedHashSet partSet) {
        this.loader = loader;
        this.partContext = partContext;
        this.partSet = partSet;
    }
}
