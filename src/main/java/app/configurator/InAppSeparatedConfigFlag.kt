/*
 * Returns the same ModelConfiguration flag as InAppSeparatedConfigEnabledFlag and ignores its
 * Resources argument.
 */
package app.configurator

import android.content.res.Resources
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

internal object InAppSeparatedConfigFlag : (Resources) -> Boolean {

    override fun invoke(resources: Resources) =
        ModelConfiguration.isConfiguratorInAppSeparatedConfigEnabled
}
