/*
 * Reports a failure tied to the held project. The throwable is wrapped with
 * StateLogHelper.wrapSilentError, the project is logged on that logger, and the logger's state is
 * passed to the app implementation's report.
 */
package app.project.flow;

import static app.bootstrap.AppController.ServiceLocator;

import com.talrerel.osmose.core.model.objects.runtime.Project;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;

public final class ProjectErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Project project;

    public ProjectErrorConsumer(final Project project) {
        this.project = project;
    }

    @Override
    public void accept(final Object _throwable) {
        final Throwable throwable = (Throwable) _throwable;
        final ConfiguratorView controller = ServiceLocator.getAppImplementation();
        // logProject runs before report so that the reported state includes the project.
        final StateLogger logger = StateLogHelper.wrapSilentError(throwable);
        logger.logProject(project);
        controller.report(logger.state);
    }
}
