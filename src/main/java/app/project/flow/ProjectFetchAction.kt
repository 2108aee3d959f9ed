/*
 * Runs a ProjectTask over the project data and project.copy() on the computation scheduler. On the
 * app's back scheduler, success starts a ContentRefreshTask for sink and project, and failure goes
 * to a ProjectSaveErrorConsumer.
 */
package app.project.flow

import app.bootstrap.AppController
import app.data.projectData
import app.home.ContentRefreshTask
import app.project2.ProjectTask
import app.storage.TalrerelConfigurator
import com.talrerel.osmose.core.model.objects.runtime.Project

class ProjectFetchAction(private val sink: ProjectManager, private val project: Project) :
    () -> Any? {
  /**
   * Throws ClassCastException if the app implementation is not an TalrerelConfigurator.
   */
  override fun invoke(): Any? =
      projectData
          .let {
            // A Completable emits no items, so only completion or an error reaches the subscriber.
            io.reactivex.rxjava3.core.Completable.fromRunnable(
                    ProjectTask(it, project.copy(), 0)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(
                    (AppController.locator.getAppImplementation() as TalrerelConfigurator)
                        .getRxBackScheduler())
                .subscribe(ContentRefreshTask(8, sink, project), ProjectSaveErrorConsumer(project))
          }
}
