/*
 * Turns the list of parts for a load request into a download task. It first logs the target state
 * with the parts and records a cache event for each part not yet seen, marking every part as
 * displayed. It records an ADDED event when there is no parent part, switches the loader to
 * LOADING_PART_DATA, and returns a Single that prepares the part data. That Single then maps the
 * prepared data through a size function, whose progress reaches PartStateUpdater through a
 * ProgressAccumulator.
 */
package app.configurator.actions;

import app.configsync.DownloadScheduler;
import app.configsync.DownloadTask;
import app.configsync.PreparedDataSizeFunction;
import app.configsync.ProgressAccumulator;
import app.configuration.selection.ConfigurationSelection;
import app.configuration.selection.LoadEvent;
import app.debug.report.PartsLoadingLogs;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import app.dorraren.ControllerOperation;
import com.talrerel.osmose.core.model.objects.server.BasePart;
import m4.PartsLoadRequest;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PartLoadingFunction implements Function {
    public final ControllerOperation dialogs;
    public final Set cachedPartSet;
    public final PartsLoadRequest partContext;
    public final BasePart parentPart;
    public final ConfiguratorModel loader;

    @Override
    public Object apply(Object value) {
        List allParts = (List) value;
        Intrinsics.checkNotNullParameter(allParts, "allParts");
        StateLogger.Companion logger = StateLogger.Companion;
        // The target state is read once, so the log entry pairs the full part list with the state
        // as it was when this call began.
        ConfigurationSelection targetStateSnapshot = dialogs.configurationStore.targetState;
        logger.getClass();
        Intrinsics.checkNotNullParameter(targetStateSnapshot, "targetState");
        StateLogger.log(new PartsLoadingLogs(targetStateSnapshot, allParts));
        Iterator iterator = allParts.iterator();

        while (iterator.hasNext()) {
            BasePart part = (BasePart) iterator.next();
            ControllerOperation operation = dialogs;
            PartsLoadRequest request = partContext;
            Set cached = cachedPartSet;

            // Parts seen for the first time are announced as coming from the cache
            if (!cached.contains(part)) {
                operation.configurationStore.recordEvent(LoadEvent.WILL_LOAD_FROM_CACHE, request.configuration, part, request.item);
                // The part is added only after its event is recorded, so each part gets
                // WILL_LOAD_FROM_CACHE at most once for as long as this shared set keeps it,
                // including across several calls.
                cached.add(part);
            }

            // Every part is stored as displayed, whether or not it was already in the cached set.
            partContext.partHolder.storeDisplayedPart(part, true);
        }

        // With no parent part, a single ADDED event with a null part is recorded for the whole
        // batch, after the per-part events.
        if (parentPart == null) {
            ControllerOperation operation = dialogs;
            PartsLoadRequest request = partContext;

            operation.configurationStore.recordEvent(LoadEvent.ADDED, request.configuration, null, request.item);
        }

        // The load state changes before the download chain is built, so it is already
        // LOADING_PART_DATA when prepareData runs.
        ConfiguratorModel.setLoadState(loader, DataLoadState.LOADING_PART_DATA);
        return downloadPartTask(allParts, new PartStateUpdater(dialogs, partContext), loader);
    }

    /**
     * The loader parameter receives the same object as the loader field when called from apply.
     */
    private final Object downloadPartTask(List allParts, PartStateUpdater callback, ConfiguratorModel loader) {
        DownloadScheduler scheduler = DownloadTask.Companion;
        PartsLoadRequest request = partContext;

        ProgressAccumulator accumulator = new ProgressAccumulator(callback);

        // prepareData is called right away to get the Single; the size function only runs on that
        // Single's result.
        Single preparedData = ConfiguratorModel.prepareData(
                loader,
                allParts,
                request.partHolder
        );

        scheduler.getClass();
        Intrinsics.checkNotNullParameter(preparedData, "preparedData");
        PreparedDataSizeFunction sizeFunction = new PreparedDataSizeFunction(accumulator);
        // flatMap runs the size function only after the prepared data succeeds; an error from
        // prepareData skips it and goes straight to the subscriber.
        return preparedData.flatMap(sizeFunction);
    }

    public PartLoadingFunction(ControllerOperation dialogsController, LinkedHashSet cachedPartSet, PartsLoadRequest partContext, BasePart parentPart, ConfiguratorModel loader) {
        this.dialogs = dialogsController;
        this.cachedPartSet = cachedPartSet;
        this.partContext = partContext;
        this.parentPart = parentPart;
        this.loader = loader;
    }
}
