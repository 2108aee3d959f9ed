/*
 * Handles stream errors by wrapping each throwable with StateLogHelper.wrapSilentError and
 * reporting the resulting state to the configurator view, the same route ControllerFailureHandler
 * uses for task failures.
 */
package app.dorraren;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer implements Consumer<Throwable> {
    public final ConfiguratorView controller;

    public ErrorConsumer(ConfiguratorView controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        StateLogger.helper.getClass();
        StateLogger stateLogger = StateLogHelper.wrapSilentError(th);
        this.controller.report(stateLogger.state);
    }
}
