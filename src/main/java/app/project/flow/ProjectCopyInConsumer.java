/*
 * Consumer that calls copyIn on each emitted project, passing the project given at construction; a
 * value that is not a Project fails the cast.
 */
package app.project.flow;

import com.talrerel.osmose.core.model.objects.runtime.Project;

public final class ProjectCopyInConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final Project project;

  public ProjectCopyInConsumer(Project project) {
    this.project = project;
  }

  @Override
  public void accept(Object _it) {
    Project project = (Project) _it;
    final Project projectToCopy = this.project;
    project.copyIn(projectToCopy);
  }
}
