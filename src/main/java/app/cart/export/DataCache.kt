package app.cart.export

import app.configsync.DisposableRegistry
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * Adds configurations to the cart.
 */
class DataCache {

    /**
     * Saves the items' projects and adds the items to the cart, in the background; onDone or
     * onError then runs on the main thread. The work is kept in disposables under one key, so a
     * new export replaces one still running. project is the project the items come from, when
     * they come from one; includeOptions is passed on to the save.
     */
    fun export(
        disposables: DisposableRegistry,
        onDone: Action,
        onError: Consumer<Throwable>,
        items: List<ProjectRecapView>,
        project: Project?,
        includeOptions: Boolean
    ) {
        disposables.replace(EXPORT_KEY, CartExportTask(items, project, includeOptions, onError, onDone))
    }

    private companion object {
        const val EXPORT_KEY = "DataCacheExport"
    }
}
