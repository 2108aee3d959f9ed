/*
 * Reacts to a project id emitted by an Rx stream. Every listener in the controller's pendingIds
 * set is told that the held project was selected. Then, if the router's engine state is enabled,
 * the chooser is asked to select that id.
 */
package app.home;

import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import app.dorraren.ControllerOperation;
import app.search.ProjectListener;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import app.engine.EngineState;

import java.util.HashSet;
import java.util.Iterator;

public final class ProjectIdConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final ProjectController owner;
    public final Project project;

    public ProjectIdConsumer(ProjectController projectController, Project project) {
        this.owner = projectController;
        this.project = project;
    }

    @Override
    public final void accept(Object obj) {
        long longValue = ((Number) obj).longValue();
        // HashSet iteration order is unspecified, so listeners are notified in no fixed order.
        Iterator it = ((HashSet) ProjectController.getListeners(this.owner).pendingIds).iterator();
        while (it.hasNext()) {
            ((ProjectListener) it.next()).onProjectSelected(this.project);
        }
        AppController.locator.getClass();
        if (((EngineState) ServiceLocator.getRouter()).enabled) {
            ((ControllerOperation) ServiceLocator.getRouter()).chooser.selectId(longValue);
        }
    }
}
