/*
 * Consumer of an emitted project. It updates the project's saved-for-user state, calls copyIn on
 * it with the held project, and then syncs the manager's selection against the held project.
 */
package app.project.flow;

import com.talrerel.osmose.core.model.objects.runtime.Project;

import app.configuration.selection.ConfigurationStore;

public final class ProjectCopyAndRefreshConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final Project project;
  public final ProjectManager manager;

  public ProjectCopyAndRefreshConsumer(ProjectManager manager, Project project) {
    this.project = project;
    this.manager = manager;
  }

  @Override
  public void accept(Object _it) {
    Project project = (Project) _it;
    // Its changes are stored: a project saved for the user no longer counts as modified.
    project.onProjectSavedForUser(project.isSavedForUser());
    final Project projectToCopy = this.project;
    project.copyIn(projectToCopy);
    // The sync uses the held project rather than the emitted one, and reaches the manager's
    // selection through stateOf.
    ConfigurationStore.sync(ProjectManager.stateOf(manager).selection, projectToCopy, false, 2, null);
  }
}
