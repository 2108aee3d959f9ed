package app.navigation

import android.app.Activity
import android.content.Intent
import com.talrerel.osmose.android.activities.HomeActivityLandscape
import com.talrerel.osmose.android.activities.HomeActivityPortrait
import com.talrerel.osmose.android.seguin.R

/** Centralized home navigation. **/
public object HomeNavigator {
    /**
     * Creates an intent to be used with [.startActivity] for the appropriate portrait/landscape home activity.
     * However, this will not add the necessary Intent flags.
     *
     * @param parent which is required by [android.content.Intent.Intent] as its first argument
     * @return the generated intent
     */
    public fun homeIntent(parent: Activity): Intent {
        // The tablet flag decides, not the current orientation: tablets always get the landscape
        // home class, every other device gets the portrait one.
        val homeClass = if (parent.resources.getBoolean(R.bool.is_tablet)) {
            HomeActivityLandscape::class.java
        } else {
            HomeActivityPortrait::class.java
        }
        return Intent(parent, homeClass)
    }
}
