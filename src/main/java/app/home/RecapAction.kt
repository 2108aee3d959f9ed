package app.home

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import io.reactivex.rxjava3.functions.Action

/**
 * Saves the projects of [configurations] from the recap [fragment] (see
 * ProjectRecapFragment.saveProjects), for the user when [forUser] is 1.
 */
internal class RecapAction(
    private val forUser: Int,
    private val fragment: ProjectRecapFragment,
    private val configurations: List<Configuration>,
) : Action {
    override fun run() {
        fragment.saveProjects(configurations, forUser == 1)
    }
}
