/*
 * Reports a project load failure the same way the save and general error consumers do, except that
 * the throwable is wrapped with StateLogHelper.wrapError instead of wrapSilentError. The project
 * is then logged and the state is passed to report.
 */
package app.project.flow;

import static app.bootstrap.AppController.ServiceLocator;

import com.talrerel.osmose.core.model.objects.runtime.Project;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;

public final class ProjectLoadErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Project project;

    public ProjectLoadErrorConsumer(final Project project) {
        this.project = project;
    }

    @Override
    public void accept(final Object _throwable) {
        final Throwable throwable = (Throwable) _throwable;
        final ConfiguratorView controller = ServiceLocator.getAppImplementation();
        final StateLogger logger = StateLogHelper.wrapError(throwable);
        // The project is logged before report so that it ends up in the reported state.
        logger.logProject(project);
        controller.report(logger.state);
    }
}
