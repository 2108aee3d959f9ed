/*
 * Shows the given file in every visualization fragment of the controller's host, or clears the
 * shown file in each when the file is null.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import app.visualization.ClearFileOperation
import app.visualization.ShowFileOperation
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import java.io.File

class ShowFileAction(
  private val file: File?,
) : (ControllerOperation) -> Unit {
  override fun invoke(controller: ControllerOperation) {
    controller.fragmentHost.fragments.forEach {
      // The file is fixed for the whole loop, so every fragment receives the same kind of
      // operation.
      if (file != null) {
        (it as VisualizationMainFragment).childFragmentOperation(operation = ShowFileOperation(file))
      } else {
        (it as VisualizationMainFragment).childFragmentOperation(operation = ClearFileOperation)
      }
    }
  }
}
