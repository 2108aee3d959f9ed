/*
 * Receives pairs of byte counts for a parts load and writes them into the LoadProgress entry of
 * the request's instance and item in the configuration store. The entry is looked up by a key
 * built from the configuration's instance id and the item. The store's listener is notified only
 * when either count differs from what was stored before.
 */
package app.configurator.actions;

import app.configsync.LongPairCallback;
import app.configuration.selection.ConfigurationStore;
import app.configuration.selection.LoadProgress;
import app.configuration.selection.LoadProgressCompanion;
import app.dorraren.ControllerOperation;
import app.configuration.selection.ModelListener;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import m4.PartsLoadRequest;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PartStateUpdater implements LongPairCallback {
    public final ControllerOperation context;
    public final PartsLoadRequest partContext;

    public PartStateUpdater(ControllerOperation dialogsController, PartsLoadRequest partContext) {
        this.context = dialogsController;
        this.partContext = partContext;
    }

    @Override
    public final void onPair(long current, long total) {
        // The store is read from the controller on each call, not kept in a field.
        ConfigurationStore store = context.configurationStore;
        PartsLoadRequest request = partContext;
        Configuration configuration = request.configuration;
        DorraRenItem item = request.item;
        store.getClass();
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // A request with no item has no progress entry, so its counts are dropped.
        if (item != null) {
            HashMap progressMap = store.progressMap;
            LoadProgressCompanion companion = LoadProgress.Companion;
            long instanceId = configuration.instanceId();
            companion.getClass();
            // If no entry exists for this instance and item, the counts are ignored and no entry
            // is created.
            LoadProgress progress = (LoadProgress) progressMap.get(LoadProgressCompanion.key(instanceId, item));
            if (progress != null) {
                // Listeners are only notified when the byte counts actually change
                boolean changed = progress.writtenBytes != current || progress.totalBytes != total;
                // For example, with 50 of 100 stored, a call with 50 and 100 writes the same
                // values and notifies nobody, while a call with 60 and 100 stores 60 and notifies
                // once.
                progress.writtenBytes = current;
                progress.totalBytes = total;
                if (changed) {
                    ((ModelListener) store.listener).onProgress(progress);
                }
            }
        }
    }
}
