/*
 * Builds a new ZoneSyncer around the given data layer on each call.
 */
package app.data

import app.catalog2.ZoneSyncer

object ThemeDataFactory : (DataLayer) -> ZoneSyncer {
    override fun invoke(dataLayer: DataLayer): ZoneSyncer {
        return ZoneSyncer(dataLayer)
    }
}
