/*
 * RxJava error callback that null-checks each Throwable and passes it to the host service's
 * reportThrowable.
 */
package app.configurator.furniture;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ThrowableHandler implements Consumer {
    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // No ErrorReporter wrapper is built here; the throwable goes straight to the host.
        host.reportThrowable(throwable);
    }

    public ThrowableHandler(ConfigurationService host) {
        this.host = host;
    }

    public final ConfigurationService host;
}
