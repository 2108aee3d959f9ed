/*
 * Consumes a numeric time value. Each ProjectListener in the controller's pendingIds is told
 * onClosed; then, if the engine state from the service locator is enabled, the value becomes the
 * time of the router's pending timer.
 */
package app.home;

import java.util.Iterator;

import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import app.engine.EngineState;
import io.reactivex.rxjava3.functions.Consumer;
import app.dorraren.ControllerOperation;
import app.search.ProjectListener;

public final class SelectionListener implements Consumer {
    public final ProjectController controller;

    public SelectionListener(ProjectController projectController) {
        this.controller = projectController;
    }

    public void accept(Object obj) {
        // Any Number is accepted; longValue truncates a fractional value, so 2.9 becomes 2.
        long longValue = ((Number) obj).longValue();
        Iterator it = ProjectController.getListeners(this.controller).pendingIds.iterator();
        while (it.hasNext()) {
            ((ProjectListener) it.next()).onClosed();
        }
        AppController.locator.getClass();
        // The same router object is read as EngineState for the check and as ControllerOperation
        // for the timer; when the engine is disabled the time is not set.
        if (((EngineState) ServiceLocator.getRouter()).enabled) {
            ((ControllerOperation) ServiceLocator.getRouter()).pendingTimer.setTime(longValue);
        }
    }
}
