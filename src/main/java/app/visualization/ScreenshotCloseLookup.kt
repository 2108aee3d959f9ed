/*
 * Returns the screenshot close view, found through the panel view holder, as a plain View.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class ScreenshotCloseLookup(
    private val owner: PanelViewHolder,
) : () -> View {
    override fun invoke(): View {
        return owner.findView(R.id.fragment_visualization_screenshot_close)
    }
}
