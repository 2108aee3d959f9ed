/*
 * Runs a ProjectTask over the project data and the given project on the computation scheduler. On
 * the app's back scheduler, success calls ProjectCallbackRunnable and failure goes to
 * ProjectLoadErrorConsumer.
 */
package app.project.flow

import app.bootstrap.AppController
import app.callbacks.ProjectListener
import app.data.projectData
import app.project2.ProjectTask
import app.storage.TalrerelConfigurator
import com.talrerel.osmose.core.model.objects.runtime.Project

class ProjectSyncAction(private val project: Project, private val listener: ProjectListener) :
    () -> kotlin.Any? {
  /**
   * Throws ClassCastException if the app implementation is not an TalrerelConfigurator.
   */
  override fun invoke(): kotlin.Any? =
      projectData
          .let {
            // The result of invoke is the Disposable returned by subscribe.
            io.reactivex.rxjava3.core.Completable.fromRunnable(
                    ProjectTask(it, project, 1)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(
                    (AppController.locator.getAppImplementation() as TalrerelConfigurator)
                        .getRxBackScheduler())
                .subscribe(ProjectCallbackRunnable(listener, project, 1), ProjectLoadErrorConsumer(project))
          }
}
