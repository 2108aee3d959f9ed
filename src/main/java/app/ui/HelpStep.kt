package app.ui

import app.configurator.ConfiguratorButton
import java.io.Serializable

/**
 * One step of the configurator's step-by-step help: its type, the button it explains (BUTTON
 * steps), the address of its GIF and the string resource of its title (GIF steps).
 */
class HelpStep internal constructor(
    val type: ConfigTargetInfo,
    internal val config: ConfiguratorButton? = null,
    val url: String? = null,
    val code: Int? = null,
) : Serializable {
    /** What the step points at, as the help's actions read it. */
    val targetType: ConfigTargetInfo
        get() = type

    /** The button the step points at (BUTTON steps), as the help's actions find its place. */
    internal val elementPosition: ConfiguratorButton?
        get() = config
}
