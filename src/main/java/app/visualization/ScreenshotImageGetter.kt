/*
 * Finds the screenshot image view in the owner's views each time it is invoked, without caching
 * the result.
 */
package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView

/**
 * The image view.
 */
class ScreenshotImageGetter(
    private val owner: ScreenshotViews
) : Function0<TalrerelImageView> {

  override fun invoke(): TalrerelImageView {
    return owner.findViewById(R.id.fragment_visualization_screenshot_image)
  }
}
