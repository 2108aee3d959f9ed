/*
 * Builds a new ConfigurationSnapshot around the given data layer on each call, the class DataLayer
 * casts its VERSION data to.
 */
package app.data

import app.catalog2.ConfigurationSnapshot

object VersionDataFactory : (DataLayer) -> ConfigurationSnapshot {
    override fun invoke(dataLayer: DataLayer): ConfigurationSnapshot {
        return ConfigurationSnapshot(dataLayer)
    }
}
