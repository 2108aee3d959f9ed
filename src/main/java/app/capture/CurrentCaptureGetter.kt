package app.capture

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture
import app.dorraren.ControllerOperation

/**
 * Returns the current capture, if any, after switching to its
 * associated 3D mode.
 */
internal class CurrentCaptureGetter(private val captures: BaseController) :
    (ControllerOperation) -> BaseCapture? {
  override fun invoke(controllerOp: ControllerOperation): BaseCapture? {
    // With no current capture, returns null and leaves the 3D mode unchanged.
    return captures.current?.also { capture ->
      val mode3d: Mode3d = capture.associated3dMode()
      controllerOp.set3dMode(mode3d)
    }
  }
}
