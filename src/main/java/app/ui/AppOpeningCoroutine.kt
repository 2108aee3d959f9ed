/*
 * Loads the project for a code, then hands it to the opening manager on the main dispatcher. If
 * the load or openConfiguration throws anything, it shows the bad project code message on the main
 * dispatcher instead.
 */
package app.ui

import androidx.fragment.app.FragmentActivity
import app.projects.ProjectRepository
import com.talrerel.osmose.android.util.AppOpeningManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runAppOpening(
        projectCode: String,
        appOpeningManager: AppOpeningManager,
        activity: FragmentActivity
) {
    try {
        val configuration = ProjectRepository.instance.loadEntityByProjectCode(projectCode)
        withContext(Dispatchers.Main) {
            appOpeningManager.openConfiguration(configuration)
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            appOpeningManager.showBadProjectCode(activity)
        }
    }
}
