/*
 * Sends RefreshFragmentOperation to every fragment in the presenter's fragment host; each is cast
 * to VisualizationMainFragment, so any other fragment type throws ClassCastException.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import app.visualization.RefreshFragmentOperation
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

class RefreshVisualizationFragmentsAction(
  private val presenter: ControllerOperation,
) : () -> Unit {
  override fun invoke() {
    presenter.fragmentHost.fragments.forEach {
      (it as VisualizationMainFragment).childFragmentOperation(operation = RefreshFragmentOperation)
    }
  }
}
