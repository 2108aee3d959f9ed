package app.configurator2

import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget
import java.io.Serializable

/**
 * target is a plain constructor parameter, not a property, so it is not stored.
 */
class TargetSelection(
    @JvmField val kind: ConfigTarget,
    val configurationId: Long,
    val items: List<Any>,
    var selected: Boolean,
    val parent: ScriptConfiguration? = null,
    target: ConfigurableTarget? = null
) : Serializable{companion object
    /** What the chooser is opened for (in-app configuration, config point, themes ...). */
    val settings: ConfigTarget
        get() = kind

    /** Whether the target is the selected one (see [selected]). */
    val isSelected: Boolean
        get() = selected
}
