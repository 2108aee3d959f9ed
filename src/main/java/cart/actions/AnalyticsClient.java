package cart.actions;

import storage.Connection;

/**
 * A client of the local database: gives the connection that it writes through.
 */
public interface AnalyticsClient {
    Connection getDatabase();
}
