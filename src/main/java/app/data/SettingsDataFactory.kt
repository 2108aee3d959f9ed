/*
 * Builds a new ShadeCacheAccess around the given data layer on each call.
 */
package app.data

import app.catalog2.ShadeCacheAccess

object SettingsDataFactory : (DataLayer) -> ShadeCacheAccess {
    override fun invoke(dataLayer: DataLayer): ShadeCacheAccess {
        return ShadeCacheAccess(dataLayer)
    }
}
