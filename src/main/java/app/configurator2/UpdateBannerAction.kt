/*
 * Updates the top banner in every visualization fragment, each deferred until that fragment's view
 * is ready. The banner state is the presenter's displayMode, read while looping; the visibility
 * flag is the inverse of hideBanner and goes along with the optional recap.
 */
package app.configurator2

import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.core.model.objects.runtime.views.TopBannerRecap
import app.dorraren.ControllerOperation
import app.visualization.UpdateBannerOperation

class UpdateBannerAction(
  private val presenter: ToolboxPresenter,
  private val hideBanner: Boolean,
  private val recap: TopBannerRecap?,
) : (ControllerOperation) -> Unit {
  override fun invoke(controller: ControllerOperation) {
    controller.fragmentHost.fragments
      .forEach {
        val bannerState = presenter.displayMode
        val fragment = it as VisualizationMainFragment
        fragment.runOnViewReady(UpdateBannerOperation(fragment, bannerState, !hideBanner, recap))
      }
  }
}
