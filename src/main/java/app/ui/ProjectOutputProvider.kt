package app.ui

import app.bootstrap.ServiceLocator
import app.project.flow.ProjectOutputType

/**
 * The outputs that the send buttons send a project with, as the app's settings give them.
 */
object ProjectOutputProvider {
    /**
     * The app's output (its session's output type) when it can be used; else, when
     * [allowFallback], a plain mail; else null.
     */
    @JvmStatic
    fun primaryOutput(allowFallback: Boolean): ProjectOutputType? {
        val output = ServiceLocator.session
        return when {
            output != null && output.isAvailable(true) -> output
            allowFallback -> ProjectOutputType.MAIL
            else -> null
        }
    }

    /**
     * The second output, a mail with the PDF, for the outputs that offer one; else null.
     */
    @JvmStatic
    fun secondaryOutput(): ProjectOutputType? =
        primaryOutput(false)?.takeIf { it.isSecondaryMailWithPDFAvailable(true) }?.let { ProjectOutputType.MAIL_WITH_PDF }
}
