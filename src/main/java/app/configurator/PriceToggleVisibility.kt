/*
 * Shows the price toggle exactly when the enable_configurator_price_toggle boolean resource, read
 * through ConfiguratorMenu.booleanCache, is true.
 */
package app.configurator

import android.content.res.Resources
import com.talrerel.osmose.android.seguin.R

class PriceToggleVisibility : ((Resources) -> Boolean) {
    override fun invoke(resources: Resources): Boolean {
        return ConfiguratorMenu.booleanCache.getCachedBooleanFromResources(resources, R.bool.enable_configurator_price_toggle)
    }
}
