package app.dorraren

import app.visualization.VisualizationManager
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

/**
 * Shows the screenshot taken last on the configurator screen [fragment] (through its [helper]),
 * once the screen's views are made.
 */
internal class ScreenshotDisplayAction(
    private val helper: VisualizationManager,
    private val fragment: VisualizationMainFragment,
) : Runnable {
    override fun run() {
        fragment.runAfterAttach(app.visualization.ScreenshotDisplayAction(helper, fragment))
    }
}

/** Maps the image rendered for a screenshot to what is exported of it (see [PixmapMapper]). */
internal typealias ScreenshotInfoMapper = PixmapMapper

/** Writes a screenshot's export to its file. */
internal val ScreenshotFileMapper: io.reactivex.rxjava3.functions.Function<Any, java.io.File> =
    io.reactivex.rxjava3.functions.Function { app.configsync.ScreenshotFileMapper.INSTANCE.apply(it) as java.io.File }
