/*
 * Returns the version data's isConfiguratorEnabled value; the resources argument goes unused.
 */
package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData

internal object ConfiguratorEnabledFlag : (Resources) -> Boolean {
    override fun invoke(resources: Resources) =
        DataLayer.getVersionData().isConfiguratorEnabled
}
