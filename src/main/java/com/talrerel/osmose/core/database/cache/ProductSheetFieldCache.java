package com.talrerel.osmose.core.database.cache;

import storage.Connection;

/**
 * The local cache table of the product sheet fields (product_sheet_field), as the cache manager holds it for its endpoint. Callers query
 * it through its connection.
 */
public interface ProductSheetFieldCache {
    /** The connection of the cache database that holds the table. */
    Connection getDatabase();
}
