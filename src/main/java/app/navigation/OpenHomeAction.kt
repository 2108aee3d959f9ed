/*
 * Opens the tablet or phone home screen chosen by HomeNavigator, moving an existing instance to
 * the front.
 */
package app.navigation

import android.content.Intent
import com.talrerel.osmose.android.activities.BaseActivity

internal class OpenHomeAction(
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(HomeNavigator.homeIntent(activity).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}
