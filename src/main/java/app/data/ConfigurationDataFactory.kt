/*
 * Builds a new ConfigurationData around the given data layer on each call.
 */
package app.data

import app.project2.ConfigurationData

object ConfigurationDataFactory : (DataLayer) -> ConfigurationData {
    override fun invoke(dataLayer: DataLayer): ConfigurationData {
        return ConfigurationData(dataLayer)
    }
}
