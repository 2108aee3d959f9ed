package app.visualization

import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

/**
 * The last screenshot of the configurator screen [fragment], shown over its scene while [visible].
 */
class ScreenshotHolder(val fragment: VisualizationMainFragment) {
    /** Whether the screenshot panel shows; setting it shows or hides the panel once the views are made. */
    /** Whether the screenshot panel shows (see [visible]). */
    val active: Boolean
        get() = visible

    var visible: Boolean = false
        set(value) {
            field = value
            fragment.runOnViewReady {
                (it.screenshot.titleView.value as android.view.View).visibility =
                    if (value) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
}
