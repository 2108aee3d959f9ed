/*
 * Decides datasheet button visibility by returning the model configuration's datasheet flag; the
 * resources passed in play no part in the answer.
 */
package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

class DatasheetVisibility : ((Resources) -> Boolean) {
    override fun invoke(resources: Resources): Boolean {
        DataLayer.Companion.getVersionData()
        return ModelConfiguration.isConfiguratorDatasheetEnabled
    }
}
