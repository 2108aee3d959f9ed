/*
 * Looks up the second count text view in the configurator view each time it is invoked, never
 * caching it.
 */
package app.visualization

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

/**
 * Second count label.
 */
class ShadeSecondCountGetter(
    private val owner: ConfiguratorView
) : Function0<TalrerelTextView> {

  override fun invoke(): TalrerelTextView {
    return owner.findViewById(R.id.shade_category_chooser_second_count)
  }
}
