package app.configuration.selection

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * Tells the listener that [modified] (and [added], [removed]) configurations of [project] changed,
 * when [notify] is set; [displayProductList] asks for the product list to show.
 */
fun ModelListener.sync(
    project: Project,
    displayProductList: Boolean,
    added: Collection<Configuration>,
    modified: Collection<Configuration>,
    removed: Collection<Configuration>,
    notify: Boolean = true,
) {
    if (!notify) return
    onProjectChanged(project, displayProductList, added, modified, removed, false, false)
}
