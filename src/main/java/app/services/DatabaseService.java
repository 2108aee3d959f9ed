package app.services;

import storage.Connection;

/**
 * A service of the local database (the local tags, their links...), over its connection.
 */
public interface DatabaseService {
    Connection getDatabase();
}
