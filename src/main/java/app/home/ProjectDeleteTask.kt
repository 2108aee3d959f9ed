package app.home

import app.data.getProjectData
import com.google.common.collect.Lists
import com.talrerel.osmose.core.model.objects.runtime.Project
import sf.Schedulers
import te.AndroidSchedulers
import ue.BackpressureStrategy
import ue.Flowable

internal class ProjectDeleteTask(private val controller: ProjectController, private val p: Project) :
    Function0<Any> {
    override fun invoke(): Any {
        val projectData = getProjectData()
        // A single-element list, so only this project is deleted.
        val ids = Lists.newArrayList(p.id())
        // Results, errors and completion are observed on the main thread, and each handler is
        // given this controller.
        return Flowable.create<Any>({ emitter -> projectData.deleteProjects(ids, emitter) },
                BackpressureStrategy.BUFFER).subscribeOn(Schedulers.a).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProjectIdConsumer(controller, p),
                        ProjectErrorConsumer2(controller, p),
                        ProjectsNavigationRunnable2(controller, 1))
    }
}
