/*
 * Returns the second layout view of the shade category chooser, looked up anew on each call.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

/**
 * Second layout.
 */
class ShadeSecondLayoutGetter(
    private val owner: ConfiguratorView
) : Function0<View> {

  override fun invoke(): View {
    return owner.findViewById(R.id.shade_category_chooser_second_layout)
  }
}
