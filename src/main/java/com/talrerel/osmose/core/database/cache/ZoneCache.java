package com.talrerel.osmose.core.database.cache;

import storage.Connection;

/**
 * The local cache table of the zones (zones, dressing_shade_link joined on shades), as the cache manager holds it for its endpoint. Callers query
 * it through its connection.
 */
public interface ZoneCache {
    /** The connection of the cache database that holds the table. */
    Connection getDatabase();
}
