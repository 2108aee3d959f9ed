/*
 * Closes the link screen: on tablets through the app-opening manager's close, otherwise by
 * finishing the activity itself.
 */
package app.navigation

import com.talrerel.osmose.android.activities.LinkActivity

internal class LinkCloseAction(
    private val activity: LinkActivity
) : (Boolean, Int) -> Unit {
    override fun invoke(isTablet: Boolean, catalogCategoryId: Int) {
        if (isTablet) {
            LinkActivity.getAppOpeningManager(activity).close()
        } else {
            activity.finish()
        }
    }
}
