/*
 * Subscribes to the presenter's save stream for the items; completion runs DispatchRunnable kind 0
 * to export the project, and errors go to ProjectRecapCallback.
 */
package app.home

import com.talrerel.osmose.core.model.objects.runtime.Project

internal class ProjectsLoadAction(
    private val presenter: ProjectRecapFragment,
    private val items: List<*>,
    private val project: Project,
) : Function0<Any> {

    override fun invoke(): Any = presenter.buildSaveObservable(items)
            .subscribe(
                DispatchRunnable(0, project, presenter, items),
                ProjectRecapCallback(presenter),
            )
}
