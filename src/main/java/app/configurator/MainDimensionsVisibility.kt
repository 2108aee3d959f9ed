/*
 * Places the dimensions button either in the main menu or elsewhere. An instance matches only when
 * the configurator_button_dimensions_is_main resource equals expectedMain; it then shows if
 * screenshot generation is on or the display settings enable it.
 */
package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

class MainDimensionsVisibility(expectedMain: Boolean) : ((Resources) -> Boolean) {
    private val expectedMain: Boolean
    override fun invoke(resources: Resources): Boolean {
        // With the resource true, the instance built with true can show and the one built with
        // false returns false, so those two never both return true.
        if (ConfiguratorMenu.booleanCache.getCachedBooleanFromResources(resources, R.bool.configurator_button_dimensions_is_main) == expectedMain) {
            val data = DataLayer.Companion.getVersionData()
            return ModelConfiguration.isScreenshotGenerator || data.getDisplaySettings().displayPoii
        }
        return false
    }

    init {
        this.expectedMain = expectedMain
    }
}
