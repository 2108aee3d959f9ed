/*
 * Rx error consumer that wraps each Throwable with StateLogHelper.wrapError and reports the
 * resulting logger state to the ConfiguratorView given at construction; it uses wrapError where
 * ExceptionReporter2 uses wrapSilentError.
 */
package app.dorraren;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporter3 implements io.reactivex.rxjava3.functions.Consumer {
    public final ConfiguratorView target;

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable)t;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        StateLogger.helper.getClass();
        StateLogger logger = StateLogHelper.wrapError(throwable);
        this.target.report(logger.state);
    }

    public ErrorReporter3(ConfiguratorView target) {
        super();
        this.target = target;
    }
}
