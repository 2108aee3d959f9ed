package app.ui

import app.bootstrap.ServiceLocator
import app.project.flow.ProjectOutputType

/**
 * The direct send of the configurator: sending the project with the session's output type
 * without going through the recap.
 */
object DirectSendButtons {
    /**
     * The output type the direct send button sends with, or null when the session has none or it
     * cannot be used now ([servicesAvailable]: the direct send services are there).
     */
    @JvmStatic
    fun findDirectSendButton(servicesAvailable: Boolean): ProjectOutputType? =
        ServiceLocator.session?.takeIf { it.isAvailable(servicesAvailable) }
}
