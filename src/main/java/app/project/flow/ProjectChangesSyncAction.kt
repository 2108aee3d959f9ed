package app.project.flow

import app.bootstrap.AppController
import app.callbacks.ProjectListener
import app.data.getProjectData
import app.storage.TalrerelConfigurator
import app.ui.PendingLinkAction
import com.talrerel.osmose.core.model.objects.runtime.Project

class ProjectChangesSyncAction(
    private val project: Project,
    private val added: List<*>,
    private val modified: List<*>,
    private val removed: Collection<*>,
    private val observer: xe.f_2<Throwable>,
    private val target: Project,
    private val listener: ProjectListener
) : () -> Any? {
  /**
   * Consumers and callback get target while PendingLinkAction gets project; the app implementation
   * must be an TalrerelConfigurator.
   */
  override fun invoke(): Any? =
      getProjectData()
          .let {
            // removed, project, added and modified go to PendingLinkAction in that order, not in
            // constructor order.
            ue.f_2.f(
                    PendingLinkAction(it, removed, project, added, modified, 2),
                    ue.a_2.BUFFER)
                .s(sf.i_2.a)
                .o()
                .n(
                    (AppController.locator.getAppImplementation() as TalrerelConfigurator)
                        .getRxBackScheduler())
                .p(
                    ProjectCopyInConsumer(target),
                    observer,
                    ProjectCallbackRunnable(listener, target, 2))
          }
}
