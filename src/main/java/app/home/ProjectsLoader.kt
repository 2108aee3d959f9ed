/*
 * When invoked, subscribes to the repository on the Android main thread. Items go to a
 * ProjectCollector that fills the shared list, errors go to the controller's error consumer, and
 * completion runs a SyncRunnable with that list and forceRefresh.
 */
package app.home

import com.talrerel.osmose.core.model.objects.runtime.Project
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable

internal class ProjectsLoader(
    private val repository: Flowable<*>,
    private val items: ArrayList<Project>,
    private val controller: app.home.ProjectController,
    private val forceRefresh: Boolean,
) : () -> Any {
    override fun invoke(): Any {
        return repository.observeOn(AndroidSchedulers.mainThread()).subscribe(
            ProjectCollector(items),
            ParentErrorConsumer(controller),
            SyncRunnable(0, controller, items, forceRefresh),
        )
    }
}
