/*
 * Builds a new LocalTagRepository around the given data layer on each call.
 */
package app.data

import app.project2.LocalTagRepository

object LocalTagDataFactory : (DataLayer) -> LocalTagRepository {
    override fun invoke(dataLayer: DataLayer): LocalTagRepository {
        return LocalTagRepository(dataLayer)
    }
}
