package app.project.flow;

import callbacks.Callback;

import com.talrerel.osmose.core.model.objects.runtime.Project;

/**
 * The creation of a project that the user asked for (a pro version, or a project on a user
 * capture): saved as ProjectCreateRunnable saves it (see ProjectManager.createProject).
 */
public final class ProjectCreationTask extends ProjectCreateRunnable {
    public ProjectCreationTask(final Project project, final Callback onCreated) {
        super(project, onCreated);
    }
}
