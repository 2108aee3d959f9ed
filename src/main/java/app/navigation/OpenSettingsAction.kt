/*
 * Opens the settings screen; an instance already in the task is reordered to the front instead of
 * launched again.
 */
package app.navigation

import android.content.Intent
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.SettingsActivity

internal class OpenSettingsAction(
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, SettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }
}
