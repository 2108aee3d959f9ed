package app.ui

import app.configuration.selection.ConfigurationSelection
import app.project.flow.ProjectOutputType

/**
 * Finds the output a direct-send button sends a selection with.
 */
object DirectSendProvider {
    /**
     * The main output ([secondary] false) or the second one, when the settings give it and
     * [projectState] can be sent with it (with the direct-send services when [servicesAvailable]);
     * else null, and the button is not shown.
     */
    @JvmStatic
    fun find(
        servicesAvailable: Boolean,
        secondary: Boolean = false,
        projectState: ConfigurationSelection,
    ): ProjectOutputType? {
        val output = if (secondary) ProjectOutputProvider.secondaryOutput() else ProjectOutputProvider.primaryOutput(false)
        return output?.takeIf { it.isAvailable(servicesAvailable, projectState) }
    }
}
