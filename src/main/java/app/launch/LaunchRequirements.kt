package app.launch

import android.app.Activity
import permissions.PermissionHelper

/**
 * What the configurator needs before it opens: the camera permission.
 */
object LaunchRequirements {
    /**
     * Whether activity may open the configurator now. When it may not, the permission is asked
     * for and launch runs once it is granted.
     */
    @JvmStatic
    fun check(activity: Activity, launch: (() -> Unit)?): Boolean = PermissionHelper.hasPermissions(activity, launch)
}
