package app.ui

import app.configuration.selection.ConfigurationSelection
import app.project.flow.ProjectOutputType

/**
 * The outputs a project recap may be saved and sent with, as its send buttons read them.
 */
object SaveRules {
    /**
     * The main output ([secondary] false) or the second one that [selection] can be sent with
     * (with the direct-send services when [servicesAvailable]); null when it can't be sent.
     */
    @JvmStatic
    fun validate(servicesAvailable: Boolean, secondary: Boolean = false, selection: ConfigurationSelection): ProjectOutputType? =
        DirectSendProvider.find(servicesAvailable, secondary, selection)

    /** The app's output, or a plain mail when it can't be used and [allowFallback]. */
    @JvmStatic
    fun outputType(allowFallback: Boolean): ProjectOutputType? = ProjectOutputProvider.primaryOutput(allowFallback)

    /** The second output (a mail with the PDF) of the app's output, when it offers one. */
    @JvmStatic
    fun defaultOutputType(): ProjectOutputType? = ProjectOutputProvider.secondaryOutput()
}
