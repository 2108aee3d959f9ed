/*
 * Finds the screenshot tools title text view in the screen's container on each invocation.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

internal class ScreenshotToolsTitleGetter(
    private val screen: ScreenHolder
) : () -> TalrerelTextView {
    override fun invoke() = screen.containerView
        .findViewById<TalrerelTextView>(R.id.screenshotator_tools_title)
}
