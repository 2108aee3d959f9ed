package json.provider;

import app.project.ProjectImporter;
import app.services.DatabaseService;
import app.services.ProjectSearchService;
import cart.actions.AnalyticsDatabase;
import export.ExportReader;
import kotlin.jvm.functions.Function0;
import storage.StorageHolder;

/**
 * The reader of an imported JSON export: its jobs run at once, and it has no database of its own:
 * the export's projects are read from the JSON tree (JsonProjectRepository and the other JSON
 * repositories), the rest from the device's database.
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

    /** The device's database services, with the export's projects in place of the saved ones. */
    @Override
    public DatabaseService getDatabaseService() {
        return new AnalyticsDatabase(StorageHolder.current()) {
            @Override
            public ProjectSearchService getProjectCache() {
                return new JsonProjectRepository(importer);
            }
        };
    }
}
