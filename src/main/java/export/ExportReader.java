package export;

import app.api.CacheManager;
import app.services.DatabaseService;
import kotlin.jvm.functions.Function0;

/**
 * Runs the data layer's project jobs (saves, loads, copies) against its source, and gives the
 * source's database service.
 */
public interface ExportReader {
    /**
     * Runs job against the source, at once, on the calling thread.
     */
    void execute(Function0<?> job);

    DatabaseService getDatabaseService();

    /**
     * The catalogue's cache database that the source's projects refer to.
     */
    CacheManager getCacheDatabase();

    /**
     * The database service, as the project repository names it (it holds the local tags).
     */
    default DatabaseService getLocalTagsTable() {
        return getDatabaseService();
    }
}
