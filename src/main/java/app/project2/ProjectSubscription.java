/*
 * A Flowable subscribe callback that hands either a save-project action or a save-configurations
 * action for its project to the owner's reader, and passes the emitter along with it. The choice
 * depends on the kind code given at construction. If submitting the action throws, the exception
 * is passed to the emitter's onError.
 */
package app.project2;

import com.talrerel.osmose.core.model.objects.runtime.Project;

import io.reactivex.rxjava3.core.FlowableEmitter;

import io.reactivex.rxjava3.core.FlowableOnSubscribe;

/** Runs a project job on subscription and reports its failure to the emitter. */
public final class ProjectSubscription implements FlowableOnSubscribe {
  public final int $r8$classId;
  @Override
  public final void subscribe(FlowableEmitter it) {
    int kind = this.$r8$classId;
    Project project = this.project;
    ProjectRepository owner = this.owner;
    // Kind 0 selects the project save; every other value, such as 1 or 5, selects the
    // configurations save.
    switch (kind) {
      case 0:
        try {
          owner.instance.config.getReader().execute(new SaveProjectAndEmitAction(owner, project, it));
        } catch (Exception e) {
          it.onError((Throwable) e);
        }
        return;
      default:
        try {
          owner.instance.config.getReader().execute(new SaveConfigurationsAction(owner, project, it));
        } catch (Exception e) {
          it.onError((Throwable) e);
        }
        return;
    }
  }
  public final ProjectRepository owner;

  public final Project project;
  public ProjectSubscription(ProjectRepository owner, Project project, int kind) {
    this.$r8$classId = kind;
    this.owner = owner;
    this.project = project;
  }
}
