/*
 * Public no-argument callback that runs ActivityNavigator.navigate with REFRESH on the activity it
 * holds.
 */
package app.ui

import android.app.Activity

class ActivityRefreshAction(
        private val activity: Activity) : () -> Unit {

    override fun invoke() {
        ActivityNavigator.navigate(ActivityNavigator.REFRESH, activity)
    }
}
