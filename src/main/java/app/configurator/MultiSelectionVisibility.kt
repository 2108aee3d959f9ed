/*
 * Shows multi-selection only when the version data offers it and the model configuration enables
 * it; the configuration flag is read only if the version data allows it.
 */
package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

class MultiSelectionVisibility : ((Resources) -> Boolean) {
    override fun invoke(resources: Resources): Boolean {
        return DataLayer.Companion.getVersionData().isMultiSelectionAvailable() && ModelConfiguration.isMultiSelectionEnabled
    }
}
