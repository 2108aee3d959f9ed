package app.capture

import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import app.dorraren.ControllerOperation
import operations.CaptureVisibility

/**
 * Tells each visualization fragment whether the capture UI should be shown:
 * only when no capture is pending and the camera is tracking.
 */
internal class NotifyFragmentsAction(private val controller: CaptureController) : (ControllerOperation) -> Unit {
  override fun invoke(controllerOp: ControllerOperation) {
    // Hidden while a result is awaited, even when the camera is tracking.
    val shouldShow = (controller.state == CaptureState.NO_CURRENT_CAPTURE) && controller.tracking

    val fragmentSet = controllerOp.fragmentHost.fragments
    for (fragment in fragmentSet) {
      // Every fragment in the holder must be a VisualizationMainFragment; any other type throws
      // ClassCastException.
      val dsFragment = fragment as VisualizationMainFragment
      dsFragment.childFragmentOperation(operation = CaptureVisibility(shouldShow))
    }
  }
}
