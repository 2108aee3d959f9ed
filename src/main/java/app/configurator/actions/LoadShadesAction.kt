package app.configurator.actions

import app.configuration.ConfigurationReader
import app.dorraren.PartsLoadRequest
import com.talrerel.osmose.core.model.utils.parts.PartsUtils

internal class LoadShadesAction(private val data: PartsLoadRequest) : () -> List<*> {
    override fun invoke(): List<*> {
        // Collects every shade of the request's configuration theme, using
        // ConfigurationReader.noOptions.
        return PartsUtils.allShadesFromTheme(data.configuration, ConfigurationReader.noOptions)
    }
}
