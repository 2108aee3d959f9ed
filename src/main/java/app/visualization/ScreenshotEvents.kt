package app.visualization

import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

/**
 * What happens to the screenshot panel of the configurator screen [fragment]: each event sent is
 * applied to the screen's views once they are made.
 */
class ScreenshotEvents(private val fragment: VisualizationMainFragment) {
    fun send(event: (ToolViewController) -> Unit) {
        fragment.runOnViewReady(event)
    }
}

/** The screenshot panel shows no screenshot: its image is cleared. */
object ScreenshotNothing : (ToolViewController) -> Unit {
    override fun invoke(views: ToolViewController) {
        val image = views.screenshot.descriptionView.value as android.widget.ImageView
        com.bumptech.glide.Glide.with(image).clear(image)
        image.setImageDrawable(null)
    }
}
