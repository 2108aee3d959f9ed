/*
 * Exposes ModelConfiguration.isConfiguratorBookmarksEnabled as a predicate over Resources; the
 * resources argument is never read.
 */
package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

internal object ConfiguratorBookmarksEnabledFlag : (Resources) -> Boolean {

    override fun invoke(resources: Resources): Boolean {
        DataLayer.getVersionData()
        return ModelConfiguration.isConfiguratorBookmarksEnabled
    }
}
