/*
 * Returns the is_landscape boolean resource of the held activity, read fresh on each call.
 */
package app.navigation

import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R

internal class IsLandscapeProvider(
    private val activity: BaseActivity
) : () -> Boolean {
    override fun invoke() = activity.resources.getBoolean(R.bool.is_landscape)
}
