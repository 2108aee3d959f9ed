/*
 * Callback steps that finish a project creation through ProjectManager.finishSave, always with
 * copyId false so the active selection receives the new id.
 */
package app.project.flow;

import callbacks.Callback;

import com.talrerel.osmose.core.model.objects.runtime.Project;

public final class ProjectCreatedCallback implements Callback {
    public final int step;
    public final ProjectManager presenter;

    public ProjectCreatedCallback(final ProjectManager presenter, final int step) {
        this.step = step;
        this.presenter = presenter;
    }

    @Override
    public final void call(final Object _p) {
        // Steps 0 and 2 only finish the save. Step 1 also chains a step 3 callback, which, like
        // any value above 2, applies the project to the configurator when it is active.
        switch (step) {
            case 0:
                Project created = (Project) _p;
                presenter.finishSave(created, false, null);
                break;
            case 1:
                Project created2 = (Project) _p;
                presenter.finishSave(created2, false, new ProjectCreatedCallback(presenter, 3));
                break;
            case 2:
                Project created3 = (Project) _p;
                presenter.finishSave(created3, false, null);
                break;
            default:
                Project updated = (Project) _p;
                if (presenter.state.active) {
                    presenter.state.apply(updated);
                }
                break;
        }
    }
}
