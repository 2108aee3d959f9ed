package com.talrerel.osmose.core.database.cache;

import storage.Connection;

/**
 * The local cache table of the assembly locations (assembly_locations, assembly_link joined on accessories), as the cache manager holds it for its endpoint. Callers query
 * it through its connection.
 */
public interface AssemblyLocationCache {
    /** The connection of the cache database that holds the table. */
    Connection getDatabase();
}
