/*
 * Builds a new AccessorySyncer around the given data layer on each call.
 */
package app.data

import app.catalog2.AccessorySyncer

object CategoryLinkDataFactory : (DataLayer) -> AccessorySyncer {
    override fun invoke(dataLayer: DataLayer): AccessorySyncer {
        return AccessorySyncer(dataLayer)
    }
}
