/*
 * Looks up the screenshot share button in the owner's views on every invocation.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

/**
 * The "share" button.
 */
class ScreenshotShareGetter(
    private val owner: ScreenshotViews
) : Function0<View> {

  override fun invoke(): View {
    return owner.findViewById(R.id.fragment_visualization_screenshot_share)
  }
}
