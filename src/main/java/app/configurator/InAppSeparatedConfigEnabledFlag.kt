/*
 * Returns ModelConfiguration.isConfiguratorInAppSeparatedConfigEnabled; its Resources argument,
 * named context, is unused.
 */
package app.configurator

import android.content.res.Resources
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

internal object InAppSeparatedConfigEnabledFlag : (Resources) -> Boolean {
    override fun invoke(context: Resources) =
        ModelConfiguration.isConfiguratorInAppSeparatedConfigEnabled
}
