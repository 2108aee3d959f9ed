/*
 * Builds a new DatabaseInstanceAccessor around the given data layer each time it is invoked.
 */
package app.data

import app.catalog2.DatabaseInstanceAccessor

object ProjectDataFactory : (DataLayer) -> DatabaseInstanceAccessor {
    override fun invoke(dataLayer: DataLayer): DatabaseInstanceAccessor {
        return DatabaseInstanceAccessor(dataLayer)
    }
}
