/*
 * Finds the screenshot tools share view by id within the screen's container.
 */
package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class ScreenshotToolsShareGetter(
    private val screen: ScreenHolder
) : () -> View {
    override fun invoke() = screen.containerView
        .findViewById<View>(R.id.screenshotator_tools_share)
}
