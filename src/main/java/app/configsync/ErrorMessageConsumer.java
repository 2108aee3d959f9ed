/*
 * Reports a failed load and then passes the throwable on to a delegate. It wraps the error in a
 * StateLogger, swaps in a localized message for three known project exception types, and sends the
 * resulting ErrorReport to the app implementation before forwarding.
 */
package app.configsync;

import static app.bootstrap.AppController.ServiceLocator;
import app.debug.report.ErrorReport;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;

import data.holders.ProjectVersionNeedsUpdateException;
import data.holders.ProjectVersionUnreadableException;
import data.validation.ProjectInvalidException;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageConsumer implements io.reactivex.rxjava3.functions.Consumer {
    
    public final io.reactivex.rxjava3.functions.Consumer delegate;

    public ErrorMessageConsumer(io.reactivex.rxjava3.functions.Consumer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(Object obj) throws Throwable {
        ErrorReport errorReport;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        StateLogger wrapError = StateLogHelper.wrapError(throwable);
        Class<?> cls = throwable.getClass();
        Strings strings = null;
        // Matches the exact runtime class, so a subclass of these exceptions gets no special
        // message.
        if (Intrinsics.areEqual(cls, ProjectVersionNeedsUpdateException.class)) {
            errorReport = wrapError.state;
            // Only this case clears logToCrashlytics; the other two keep whatever wrapError set.
            errorReport.logToCrashlytics = false;
            strings = Strings.ERROR_PROJECT_VERSION_NEEDS_APP_UPDATE;
        } else if (Intrinsics.areEqual(cls, ProjectVersionUnreadableException.class)) {
            strings = Strings.ERROR_PROJECT_VERSION_UNREADABLE;
        } else if (Intrinsics.areEqual(cls, ProjectInvalidException.class)) {
            strings = Strings.ERROR_PROJECT_INVALID;
        }
        // Example: a ProjectInvalidException gets the ERROR_PROJECT_INVALID text as its report
        // message; any other throwable keeps the message wrapError gave it.
        if (strings != null) {
            String text = Model.instance().text(strings);
            Intrinsics.checkNotNullExpressionValue(text, "instance().text(text)");
            errorReport = wrapError.state;
            errorReport.message = text;
        }
        // Reporting comes before forwarding, so the report is sent even if the delegate throws.
        ServiceLocator.getAppImplementation().report(wrapError.state);
        this.delegate.accept(throwable);
    }
}
