package com.talrerel.osmose.core.database.cache;

import app.util.CategoryQuery;
import cache.Cursor2;
import storage.Connection;

/**
 * The local cache table of the catalogs, as the cache manager holds it for the catalogs endpoint.
 */
public interface CatalogCache {
    /** The connection of the cache database that holds the table. */
    Connection getDatabase();

    /**
     * Every column of the catalogs, in table order. With both arguments null, all catalogs; a
     * category query keeps the catalog of that category; an id keeps that catalog only.
     */
    Cursor2 buildQuery(Long id, CategoryQuery categoryQuery);
}
