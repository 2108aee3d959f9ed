/*
 * Handles a failure from a project's Rx stream. The error is wrapped as a silent logger state and
 * the failing project is attached to it. The activity then reports that state, and the
 * controller's selected project is cleared.
 */
package app.home;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.core.model.objects.runtime.Project;

public final class ProjectErrorConsumer2 implements io.reactivex.rxjava3.functions.Consumer {
    public final ProjectController owner;
    public final Project project;

    public ProjectErrorConsumer2(ProjectController projectController, Project project) {
        this.owner = projectController;
        this.project = project;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "throwable");
        ProjectController projectController = this.owner;
        BaseActivity baseActivity = projectController.activity;
        // The controller's activity must be set; a null throws here, before any logging or
        // clearing happens.
        kotlin.jvm.internal.Intrinsics.checkNotNull(baseActivity);
        StateLogger.helper.getClass();
        StateLogger wrapSilentError = StateLogHelper.wrapSilentError(error);
        wrapSilentError.logProject(this.project);
        baseActivity.report(wrapSilentError.state);
        // The selection is reset to null only after reporting, so a project whose stream failed
        // does not stay selected.
        ProjectController.setSelectedProject(projectController, null);
    }
}
