/*
 * Applies a project's added, modified and removed items through a PendingLinkAction emitter. The
 * emitter runs on the computation scheduler, and its results arrive on the app's back scheduler.
 * Each item goes to a ProjectCopyInConsumer for target and each error to observer. Completion runs
 * ProjectCallbackRunnable with listener and target.
 */
package app.project.flow

import app.bootstrap.AppController
import app.callbacks.ProjectListener
import app.data.projectData
import app.storage.TalrerelConfigurator
import app.ui.PendingLinkAction
import com.talrerel.osmose.core.model.objects.runtime.Project

class ProjectChangesSyncAction(
    private val project: Project,
    private val added: List<*>,
    private val modified: List<*>,
    private val removed: Collection<*>,
    private val observer: io.reactivex.rxjava3.functions.Consumer<Throwable>,
    private val target: Project,
    private val listener: ProjectListener
) : () -> Any? {
  /**
   * Consumers and callback get target while PendingLinkAction gets project; the app implementation
   * must be an TalrerelConfigurator.
   */
  override fun invoke(): Any? =
      projectData
          .let {
            // BUFFER holds every emission, without a size limit, until the consumer takes it.
            // cache() runs the source once and would replay the same sequence to any later
            // subscriber.
            io.reactivex.rxjava3.core.Flowable.create<Any>(
                    PendingLinkAction(it, removed, project, added, modified, 2),
                    io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .cache()
                .observeOn(
                    (AppController.locator.getAppImplementation() as TalrerelConfigurator)
                        .getRxBackScheduler())
                .subscribe(
                    ProjectCopyInConsumer(target),
                    observer,
                    ProjectCallbackRunnable(listener, target, 2))
          }
}
