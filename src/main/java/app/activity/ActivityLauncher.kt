/*
 * Starts the visualization screen from the activity the shared tracker currently holds. It picks
 * the landscape activity class when the is_tablet resource flag is true, and the portrait one
 * otherwise.
 */
package app.activity

import android.content.Intent
import com.talrerel.osmose.android.activities.VisualizationActivityLandscape
import com.talrerel.osmose.android.activities.VisualizationActivityPortrait
import com.talrerel.osmose.android.seguin.R
import app.navigation.LinkIntentFlags

class ActivityLauncher(val tracker: ConfiguratorPreferences): Function0<Unit> {

    override operator fun invoke() {
        // Does nothing when no activity is current. Inside run, this is that activity, which
        // serves as the Intent context and the source of resources and link flags.
        tracker.activity?.run {
            startActivity(
                Intent(this, if (resources.getBoolean(R.bool.is_tablet)) VisualizationActivityLandscape::class.java else VisualizationActivityPortrait::class.java).also { intent ->
                    LinkIntentFlags.applyLinkFlags(this@run, intent)
                }
            )
        }
    }

}
