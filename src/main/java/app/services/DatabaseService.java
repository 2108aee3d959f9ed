package app.services;

import kotlin.jvm.functions.Function0;
import storage.Connection;

/**
 * The local database's services (its projects, local tags and their links), over its connection.
 */
public interface DatabaseService {
    Connection getDatabase();

    /** The saved projects. */
    ProjectSearchService getProjectCache();

    /** The analytics events kept until they are sent. */
    cart.actions.AnalyticsClientImpl getTable();

    /**
     * Runs action in one transaction of the database.
     */
    default void runInTransaction(Function0<?> action) {
        getDatabase().runInTransaction(action);
    }
}
