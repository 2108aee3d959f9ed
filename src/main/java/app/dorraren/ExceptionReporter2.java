/*
 * Rx error consumer that wraps each Throwable with StateLogHelper.wrapSilentError and reports the
 * resulting logger state to the ConfiguratorView given at construction; it is the silent
 * counterpart of ErrorReporter3.
 */
package app.dorraren;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import kotlin.jvm.internal.Intrinsics;

public final class ExceptionReporter2 implements io.reactivex.rxjava3.functions.Consumer {
    public final ConfiguratorView target;

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable)t;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        StateLogger.helper.getClass();
        StateLogger logger = StateLogHelper.wrapSilentError(throwable);
        this.target.report(logger.state);
    }

    public ExceptionReporter2(ConfiguratorView target) {
        super();
        this.target = target;
    }
}
