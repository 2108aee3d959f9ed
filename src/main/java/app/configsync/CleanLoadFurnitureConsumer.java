/*
 * For each furniture item it receives, opens the configurator for that item's id in clean-load
 * mode. It passes along the shared registry of disposables and the error consumer given at
 * construction, so load failures reach that consumer.
 */
package app.configsync;

import app.configuration.selection.LoadMode;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CleanLoadFurnitureConsumer implements Consumer<Furniture> {

    public final Consumer<Throwable> next;

    public CleanLoadFurnitureConsumer(DisposableRegistry itemHolder, Consumer<Throwable> consumer) {
        disposables = itemHolder;
        next = consumer;
    }

    public final DisposableRegistry disposables;

    @Override
    public final void accept(@NotNull Furniture furniture) {
        Intrinsics.checkNotNullParameter(furniture, "furniture");
        ConfiguratorLoader.openConfiguratorById(this.disposables, furniture.id(), LoadMode.CLEAN_LOAD_CONFIG, this.next);
    }
}
