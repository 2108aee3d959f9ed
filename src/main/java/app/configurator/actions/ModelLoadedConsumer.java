/*
 * Passes a successfully loaded model on to ConfiguratorModel.onModelLoaded, together with the
 * loader and the controller it was created with.
 */
package app.configurator.actions;

import app.dorraren.ControllerOperation;
import m4.LoadedModel;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ModelLoadedConsumer implements Consumer {
    public final ConfiguratorModel loader;

    public final ControllerOperation dialogs;

    @Override
    public void accept(Object value) {
        // Any value that is not a LoadedModel fails this cast with ClassCastException.
        LoadedModel it = (LoadedModel) value;
        Intrinsics.checkNotNullParameter(it, "it");
        ConfiguratorModel.onModelLoaded(loader, dialogs, it);
    }

    public ModelLoadedConsumer(ConfiguratorModel loader, ControllerOperation dialogs) {
        this.loader = loader;
        this.dialogs = dialogs;
    }
}
