/*
 * Reloads the fragment's configuration with animation, passing null as the first argument.
 */
package app.visualization

import app.ui.AnimationType2
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

internal class VisualizationAnimateAction(
    private val fragment: VisualizationMainFragment
) : Function0<Unit> {
  override fun invoke() {
    fragment.loadConfiguration(null, AnimationType2.ANIMATE)
  }
}
