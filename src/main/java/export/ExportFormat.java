package export;

import app.api.CacheManager;

/**
 * Where the data layer reads its data from: the catalogue's cache database, and the reader that
 * runs the project jobs and gives the local database's services (the device's stores, or the
 * projects of an imported JSON export).
 */
public interface ExportFormat {
    CacheManager getCacheManager();

    ExportReader getReader();

    /**
     * The cache tables' provider, as the table readers name it.
     */
    default CacheManager providers() {
        return getCacheManager();
    }

    default CacheManager cacheManager() {
        return getCacheManager();
    }
}
