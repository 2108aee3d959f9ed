package json.provider;

import app.project.ProjectImporter;
import app.services.DatabaseService;
import export.ExportReader;
import kotlin.jvm.functions.Function0;

/**
 * The reader of an imported JSON export: its jobs run at once, and it has no database of its own,
 * since the export's projects are read from the JSON tree (JsonProjectRepository and the other
 * JSON repositories).
 */
public final class JsonExportReader implements ExportReader {
    public final ProjectImporter importer;

    public JsonExportReader(final ProjectImporter importer) {
        this.importer = importer;
    }

    /** The cache database of the importer. */
    @Override
    public app.api.CacheManager getCacheDatabase() {
        return importer.getCacheManager();
    }

    @Override
    public void execute(final Function0<?> job) {
        job.invoke();
    }

    /**
     * Throws UnsupportedOperationException: an export is read, never written, so it has no local
     * database to serve.
     */
    @Override
    public DatabaseService getDatabaseService() {
        throw new UnsupportedOperationException("A JSON export has no local database");
    }
}
