package app.home

import app.data.DataAccess
import app.project.flow.ProjectSubscriber

class ProjectsLoadAction2(
    private val fragment: ProjectController
) : Function0<Any> {
    /**
     * Streams the projects, with items going to SelectionListener, errors to ProjectsErrorConsumer
     * and completion to ProjectsCompleteAction.
     */
    override fun invoke(): Any {
        val data = DataAccess.getProjectData()
        return ue.f_2.f(
            ProjectSubscriber(data, true, 2),
            ue.a_2.BUFFER
        ).s(sf.i_2.a)
            .n(te.c_2.d())
            .p(
                SelectionListener(fragment),
                ProjectsErrorConsumer(fragment),
                ProjectsCompleteAction(fragment, 0)
            )
    }
}
