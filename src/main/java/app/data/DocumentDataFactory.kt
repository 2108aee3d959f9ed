/*
 * Builds a new DocumentData around the given data layer on each call.
 */
package app.data

import app.catalog2.DocumentData

object DocumentDataFactory : (DataLayer) -> DocumentData {
    override fun invoke(dataLayer: DataLayer): DocumentData {
        return DocumentData(dataLayer)
    }
}
