/*
 * A Runnable that submits a save or delete action for one project to its owner's reader, with the
 * choice fixed by the kind code passed in.
 */
package app.project2;

import com.talrerel.osmose.core.model.objects.runtime.Project;

/** Runs a project job through the reader of the repository. */
public final class ProjectTask implements Runnable {
  public final int $r8$classId;
  @Override
  public final void run() {
    int kind = this.$r8$classId;
    Project project = this.project;
    ProjectRepository owner = this.owner;
    // Kind 0 saves the project; any nonzero value, for example 1, deletes it.
    switch (kind) {
      case 0:
        owner.instance.config.getReader().execute(new SaveProjectAction(owner, project));
        return;
      default:
        owner.instance.config.getReader().execute(new DeleteProjectAction(owner, project));
        return;
    }
  }
  public final ProjectRepository owner;
  public final Project project;
  public ProjectTask(ProjectRepository owner, Project project, int kind) {
    this.$r8$classId = kind;
    this.owner = owner;
    this.project = project;
  }
}
