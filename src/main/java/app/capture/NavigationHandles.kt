package app.capture

import app.configuration.selection.ConfigurationSelection
import app.project.flow.NavigationHandle
import app.project.flow.ProjectManager
import callbacks.Callback
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.UserCapture

/**
 * Creates the user capture project of [capture] from [selection] through the app's navigator (the
 * ProjectManager, see NavigationHandle).
 */
internal fun NavigationHandle.createProjectForCaptureResults(
    selection: ConfigurationSelection,
    capture: UserCapture,
    onCreated: Callback,
) = (this as ProjectManager).createProjectForCaptureResults(selection, capture, onCreated)
