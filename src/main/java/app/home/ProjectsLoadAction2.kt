/*
 * Streams project data from a ProjectSubscriber, built with the project repository, true and 2, as
 * a Flowable that buffers items for slow consumers. The work runs on the computation scheduler. On
 * the main thread, items go to SelectionListener, errors to ProjectsErrorConsumer and completion
 * to ProjectsCompleteAction, and the subscription is returned.
 */
package app.home

import app.data.DataAccess
import app.project.flow.ProjectSubscriber

class ProjectsLoadAction2(
    private val fragment: ProjectController
) : Function0<Any> {
    override fun invoke(): Any {
        val data = DataAccess.getProjectData()
        return io.reactivex.rxjava3.core.Flowable.create<Any>(
            ProjectSubscriber(data, true, 2),
            io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER
        ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                SelectionListener(fragment),
                ProjectsErrorConsumer(fragment),
                ProjectsCompleteAction(fragment, 0)
            )
    }
}
