/*
 * Returns the screenshot tools constraint layout, found by id in the screen's container view and
 * searched again on each call.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.layouts.TalrerelConstraintLayout

internal class ScreenshotToolsLayoutGetter(
    private val screen: ScreenHolder
) : () -> TalrerelConstraintLayout {
    override fun invoke() = screen.containerView
        .findViewById<TalrerelConstraintLayout>(R.id.screenshotator_layout_tools)
}
