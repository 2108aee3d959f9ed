/*
 * Callback that, when invoked, navigates the held activity with REFRESH.
 */
package app.ui

import android.app.Activity

internal class ActivityAction(private val activity: Activity) : () -> Unit {
    override fun invoke() = ActivityNavigator.navigate(ActivityNavigator.REFRESH, activity)
}
