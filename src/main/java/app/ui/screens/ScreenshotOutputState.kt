package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.seguin.R

/**
 * Puts the screenshotator in its output state: its tools (download, share, clear the output) are
 * shown and its export choices hidden.
 */
object ScreenshotOutputState : (ScreenHolder) -> Unit {
    override fun invoke(holder: ScreenHolder) {
        holder.findViewById<View?>(R.id.screenshotator_layout_tools)?.visibility = View.VISIBLE
        holder.findViewById<View?>(R.id.screenshotator_layout_export)?.visibility = View.GONE
    }
}
