/*
 * Opens the projects screen, bringing an already running instance forward rather than creating
 * another one.
 */
package app.navigation

import android.content.Intent
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.ProjectsActivity

internal class OpenProjectsAction(
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, ProjectsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}
