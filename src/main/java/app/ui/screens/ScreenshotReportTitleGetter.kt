/*
 * Looks up the screenshot report title text view inside the screen's container, repeating the
 * search on every call.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

internal class ScreenshotReportTitleGetter(
    private val screen: ScreenHolder
) : () -> TalrerelTextView {
    override fun invoke() = screen.containerView
        .findViewById<TalrerelTextView>(R.id.screenshotator_report_title)
}
