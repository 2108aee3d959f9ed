/*
 * Returns the is_tablet boolean resource of the held activity, read anew on every call.
 */
package app.navigation

import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R

internal class IsTabletProvider(
    private val activity: BaseActivity
) : () -> Boolean {
    override fun invoke() = activity.resources.getBoolean(R.bool.is_tablet)
}
