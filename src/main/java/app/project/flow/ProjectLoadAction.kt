package app.project.flow

import app.bootstrap.AppController
import app.callbacks.ProjectListener
import app.data.getProjectData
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
      getProjectData()
          .let {
            // getProjectData() is called once; the same value feeds both SwitchRunnable and
            // ProjectSubscription.
            ef.o1_2(
                    1,
                    df.f_2(0, SwitchRunnable(10, it)),
                    ue.f_2.f(ProjectSubscription(it, project, 0), ue.a_2.BUFFER))
                .s(sf.i_2.a)
                .n(
                    (AppController.locator.getAppImplementation() as TalrerelConfigurator)
                        .getRxBackScheduler())
                .p(
                    ProjectIdConsumer(project),
                    ProjectErrorConsumer(project),
                    ProjectCallbackRunnable(listener, project, 0))
          }
}
