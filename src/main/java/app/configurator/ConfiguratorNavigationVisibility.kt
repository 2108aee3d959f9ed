/*
 * Returns the model configuration's configurator-navigation flag as the visibility answer,
 * whatever resources are passed in.
 */
package app.configurator

import android.content.res.Resources
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

class ConfiguratorNavigationVisibility : ((Resources) -> Boolean) {
    override fun invoke(resources: Resources): Boolean {
        return ModelConfiguration.isConfiguratorNavigationEnabled
    }
}
