/*
 * Loads a project in two ordered steps. A SwitchRunnable over the project data runs first, and
 * only after it completes does a ProjectSubscription for project begin to emit. On the back
 * scheduler, items go to ProjectIdConsumer, errors to ProjectErrorConsumer, and completion to
 * ProjectCallbackRunnable.
 */
package app.project.flow

import app.bootstrap.AppController
import app.callbacks.ProjectListener
import app.data.projectData
import app.home.SwitchRunnable
import app.project2.ProjectSubscription
import app.storage.TalrerelConfigurator
import com.talrerel.osmose.core.model.objects.runtime.Project

class ProjectLoadAction(private val project: Project, private val listener: ProjectListener) :
    () -> kotlin.Any? {
  /**
   * The app implementation must be an TalrerelConfigurator, or the cast throws
   * ClassCastException.
   */
  override fun invoke(): kotlin.Any? =
      projectData
          .let {
            // If SwitchRunnable throws, andThen never subscribes to the Flowable, and the error
            // goes straight to ProjectErrorConsumer.
            io.reactivex.rxjava3.core.Completable.fromAction(SwitchRunnable(10, it))
                    .andThen(io.reactivex.rxjava3.core.Flowable.create<Any>(ProjectSubscription(it, project, 0), io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(
                    (AppController.locator.getAppImplementation() as TalrerelConfigurator)
                        .getRxBackScheduler())
                .subscribe(
                    ProjectIdConsumer(project),
                    ProjectErrorConsumer(project),
                    ProjectCallbackRunnable(listener, project, 0))
          }
}
