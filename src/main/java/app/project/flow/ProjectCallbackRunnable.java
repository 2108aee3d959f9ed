/*
 * RxJava completion action that hands a project to a callback and, depending on mode, opens the
 * projects screen before or after doing so.
 */
package app.project.flow;

import app.bootstrap.Screen;
import static app.bootstrap.AppController.ServiceLocator;

import callbacks.Callback;

import com.talrerel.osmose.core.model.objects.runtime.Project;

public final class ProjectCallbackRunnable implements io.reactivex.rxjava3.functions.Action {
    public final int mode;
    public final Callback callback;
    public final Project project;

    public ProjectCallbackRunnable(
        final Callback callback,
        final Project project,
        final int mode
    ) {
        this.mode = mode;
        this.callback = callback;
        this.project = project;
    }

    @Override
    public final void run() {
        // Mode 0 only calls back, and mode 1 opens the projects screen first. Any other value
        // calls back first and then opens the screen, and in that branch the callback must not be
        // null.
        switch (mode) {
            case 0:
                if (null != callback) callback.call(project);
                break;
            case 1:
                ServiceLocator.getAppImplementation().openScreens(Screen.PROJECTS);
                if (null != callback) callback.call(project);
                break;
            default:
                callback.call(project);
                ServiceLocator.getAppImplementation().openScreens(Screen.PROJECTS);
                break;
        }
    }
}
