package cart.actions

import cache.Database

/**
 * The local store of analytics events: the "analytics" table of the local database, where the
 * events that could not be sent are kept until they are sent.
 */
class AnalyticsClientImpl(private val database: Database) {

    /** The database that holds the "analytics" table. */
    fun database(): Database = database
}
