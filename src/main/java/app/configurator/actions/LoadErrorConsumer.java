/*
 * Handles an error from a parts load by casting the emitted value to Throwable and queueing a
 * ReportPartsLoadingError on the model. The error is queued together with the failing request and
 * its part set.
 */
package app.configurator.actions;

import m4.PartsLoadRequest;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class LoadErrorConsumer implements Consumer {
    public final ConfiguratorModel loader;
    public final Set partSet;
    public final PartsLoadRequest partContext;

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ConfiguratorModel.enqueue(
                loader, new ReportPartsLoadingError(loader, throwable, partContext, partSet)
        );
    }

    public LoadErrorConsumer(ConfiguratorModel loader, PartsLoadRequest partContext, LinkedHashSet partSet) {
        // The part set is stored as the same instance that was passed in; it is not copied.
        this.loader = loader;
        this.partContext = partContext;
        this.partSet = partSet;
    }
}
