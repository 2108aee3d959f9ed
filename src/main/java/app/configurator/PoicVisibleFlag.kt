/*
 * True only when the theme shows POIC, the POIC button is enabled, and neither banner recap nor
 * in-app separated config is on; evaluation stops at the first failing test.
 */
package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

internal object PoicVisibleFlag : (Resources) -> Boolean {

    override fun invoke(resources: Resources): Boolean {
        return DataLayer.getVersionData().assemblyThemeData.displayPoic &&
            ModelConfiguration.isPOICButtonEnabled &&
            !ModelConfiguration.isConfiguratorBannerRecapEnabled &&
            !ModelConfiguration.isConfiguratorInAppSeparatedConfigEnabled
    }
}
