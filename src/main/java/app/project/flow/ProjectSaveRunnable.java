package app.project.flow;

import callbacks.Callback;

import com.talrerel.osmose.core.model.objects.runtime.Project;

import java.util.Collection;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function0;

/**
 * Saves the changes of a project (its added, modified and removed configurations) off the main
 * thread through ProjectChangesSyncAction: the saved project is copied into target, and onSaved
 * receives target. Returns the handle that cancels the save (see ProjectManager.saveProject).
 */
public final class ProjectSaveRunnable implements Function0<Object> {
    public final Project project;
    public final List added;
    public final List modified;
    public final Collection removed;
    public final Consumer observer;
    public final Project target;
    public final Callback onSaved;

    public ProjectSaveRunnable(
            final Project project,
            final List added,
            final List modified,
            final Collection removed,
            final Consumer observer,
            final Project target,
            final Callback onSaved) {
        this.project = project;
        this.added = added;
        this.modified = modified;
        this.removed = removed;
        this.observer = observer;
        this.target = target;
        this.onSaved = onSaved;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        return new ProjectChangesSyncAction(project, added, modified, removed, observer, target, saved -> {
            if (onSaved != null) {
                onSaved.call(saved);
            }
        }).invoke();
    }
}
