package app.visualization

import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

/**
 * The editor of a forced state shown over the configurator of [fragment]: whether it shows, and
 * whether the configurator's views are to animate back in once it closes.
 */
class AnimationState(val fragment: VisualizationMainFragment) {
    var isDisplayed = false

    var pending = false
}
