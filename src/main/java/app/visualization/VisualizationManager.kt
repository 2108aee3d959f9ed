package app.visualization

import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

/**
 * Shows the screenshots taken over the configurator screen [fragment], and keeps whether the
 * screenshot's animation waits to run.
 */
class VisualizationManager(val fragment: VisualizationMainFragment) {
    /** Whether a screenshot was put in the screen and its animation waits to run. */
    var animationPending: Boolean = false
}
