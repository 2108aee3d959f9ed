/*
 * Copies a project in the background. A ProjectSubscription over the project data and
 * project.copy() emits on the computation scheduler, and its results arrive on the app's back
 * scheduler. Items go to ProjectCopyAndRefreshConsumer for sink and target, and errors reach
 * callback through a FunctionConsumer. Completion runs SaveStateRunnable with notify and sink.
 */
package app.project.flow

import app.bootstrap.AppController
import app.data.projectData
import app.dorraren.ErrorReporter4
import app.project2.ProjectSubscription
import app.storage.TalrerelConfigurator
import com.talrerel.osmose.core.model.objects.runtime.Project

class ProjectCopyAction(
    private val project: Project,
    private val callback: ErrorReporter4,
    private val target: Project,
    private val sink: ProjectManager,
    private val notify: Boolean
) : () -> Any? {
  /**
   * Throws ClassCastException if the app implementation is not an TalrerelConfigurator.
   */
  override fun invoke(): Any? =
      projectData
          .let {
            // BUFFER keeps every emission until the consumer takes it.
            io.reactivex.rxjava3.core.Flowable.create<Any>(ProjectSubscription(it, project.copy(), 1), io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .cache()
                .observeOn(
                    (AppController.locator.getAppImplementation() as TalrerelConfigurator)
                        .getRxBackScheduler())
                .subscribe(
                    ProjectCopyAndRefreshConsumer(sink, target),
                    FunctionConsumer(callback),
                    SaveStateRunnable(notify, sink))
          }
}
