package app.home

import com.talrerel.osmose.core.model.objects.runtime.Project
import te.c_2
import ue.f_2

internal class ProjectsLoader(
    private val repository: f_2,
    private val items: ArrayList<Project>,
    private val controller: app.home.ProjectController,
    private val forceRefresh: Boolean,
) : () -> Any {
    override fun invoke(): Any {
        // The collector and the sync step share the same items list.
        return repository.n(c_2.d()).p(
            ProjectCollector(items),
            ParentErrorConsumer(controller),
            SyncRunnable(0, controller, items, forceRefresh),
        )
    }
}
