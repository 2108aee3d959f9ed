/*
 * Builds a new TagRepository around the given data layer on each call.
 */
package app.data

import app.catalog2.TagRepository

object ProductDataFactory : (DataLayer) -> TagRepository {
    override fun invoke(dataLayer: DataLayer): TagRepository {
        return TagRepository(dataLayer)
    }
}
