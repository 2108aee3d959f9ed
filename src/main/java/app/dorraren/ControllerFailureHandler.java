/*
 * Reports a failure exception to the configurator view by wrapping it with
 * StateLogHelper.wrapSilentError and passing the wrapped state to report. The type value picks a
 * switch branch, and both branches do the same work, so any type reports identically.
 */
package app.dorraren;

import app.bootstrap.ConfiguratorView;
import app.debug.report.ErrorReporter;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import app.tasks.ErrorListener;
import kotlin.jvm.internal.Intrinsics;

public final class ControllerFailureHandler implements ErrorListener {
    public final ConfiguratorView controller;
    public final int type;

    public ControllerFailureHandler(ConfiguratorView controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onFailure(Exception e) {
        int i = this.type;
        // The view is held as an ErrorReporter, so report can be called on it directly.
        ErrorReporter errorReporter = this.controller;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(errorReporter, "$controller");
                StateLogger.helper.getClass();
                errorReporter.report(StateLogHelper.wrapSilentError(e).state);
                return;
            default:
                Intrinsics.checkNotNullParameter(errorReporter, "$controller");
                StateLogger.helper.getClass();
                errorReporter.report(StateLogHelper.wrapSilentError(e).state);
                return;
        }
    }
}
