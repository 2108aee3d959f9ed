/*
 * Finds the second image view of the shade category chooser in the configurator view on each
 * invocation.
 */
package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView

/**
 * Second image.
 */
class ShadeSecondImageGetter(
    private val owner: ConfiguratorView
) : Function0<TalrerelImageView> {

  override fun invoke(): TalrerelImageView {
    return owner.findViewById(R.id.shade_category_chooser_second_image)
  }
}
