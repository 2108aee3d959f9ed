/*
 * Deletes the given project by its id from project data on the computation scheduler. On the main
 * thread, each emitted item goes to a project id consumer and errors to a project error consumer.
 * Completion runs a navigation runnable with code 1, and the returned disposable cancels the
 * delete.
 */
package app.home

import app.data.projectData
import com.google.common.collect.Lists
import com.talrerel.osmose.core.model.objects.runtime.Project
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

internal class ProjectDeleteTask(private val controller: ProjectController, private val p: Project) :
    Function0<Any> {
    override fun invoke(): Any {
        val projectData = projectData
        val ids = Lists.newArrayList(p.id())
        return Flowable.create<Any>({ emitter -> projectData.deleteProjects(ids, emitter) },
                BackpressureStrategy.BUFFER).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProjectIdConsumer(controller, p),
                        ProjectErrorConsumer2(controller, p),
                        ProjectsNavigationRunnable2(controller, 1))
    }
}
