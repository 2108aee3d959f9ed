/*
 * RxJava error callback that wraps each received Throwable, with the host service, in an
 * ErrorReporter and hands it to ConfigurationService.emitError; a null throwable fails the
 * parameter check first.
 */
package app.configurator.furniture;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandler implements Consumer {
    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(error, "it");
        ConfigurationService service = this.host;
        ConfigurationService.emitError(service, new ErrorReporter(service, error));
    }

    public ErrorHandler(ConfigurationService host) {
        this.host = host;
    }

    public final ConfigurationService host;
}
