/*
 * Chooses the edition type from the recap's project. The result is creation unless a project
 * exists and is saved for the user; otherwise it follows the project's environment type.
 */
package app.visualization

import app.recap.RecapControllerImpl
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.core.model.enums.project.EnvironmentType

internal class EditionTypeProvider(
    private val recap: ToolRecap
) : Function0<EditionType> {

  override fun invoke(): EditionType {
    val recapController = recap.controller
    // Throws if the controller is not a RecapControllerImpl or its state is null; a null
    // controller gives no project.
    val project = if (recapController != null) (recapController as RecapControllerImpl).state!!.project else null
    return if (project != null && project.isSavedForUser) {
      when (project.environment().type()) {
        EnvironmentType.SERVER_CAPTURE, EnvironmentType.USER_CAPTURE -> EditionType.EDITION_CAPTURE
        EnvironmentType.WHITEPAGE_CAPTURE, EnvironmentType.WHITEPAGE_DRAFT -> EditionType.EDITION_WHITEPAGE
        // Room and null environments count as room edition.
        EnvironmentType.ROOM_3D, null -> EditionType.EDITION_ROOM
      }
    } else {
      EditionType.CREATION
    }
  }
}
