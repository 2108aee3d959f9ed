/*
 * Returns the shades that PartsUtils.allShadesFromTheme finds for the request's configuration with
 * noOptions, recomputed on each invoke.
 */
package app.configurator.actions

import app.configuration.ConfigurationReader
import m4.PartsLoadRequest
import com.talrerel.osmose.core.model.utils.parts.PartsUtils

internal class LoadShadesAction(private val data: PartsLoadRequest) : () -> List<*> {
    override fun invoke(): List<*> {
        return PartsUtils.allShadesFromTheme(data.configuration, ConfigurationReader.noOptions)
    }
}
