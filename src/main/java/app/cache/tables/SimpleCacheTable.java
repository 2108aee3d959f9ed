/*
 * Manages two cache tables as one unit: points_of_information and point_of_information_links.
 * create builds them together and dropTable drops or clears them together. processResponse turns
 * each response item into a stream of row sets through PointOfInformationMapper.
 */
package app.cache.tables;

import app.api.CacheManager;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table of the points of information and their internal points, filled by
 * PointOfInformationMapper (two row sets per point).
 */
public final class SimpleCacheTable extends BaseTable {
    public SimpleCacheTable(CacheManager cacheManager) {
        super(cacheManager, null);
    }

    @Override
    public String getTableName() {
        // Only points_of_information is named here; dropTable names both tables directly rather
        // than going through this method.
        return "points_of_information";
    }

    @Override
    public void create() {
        Database database = getDatabase();
        database.execSql("CREATE TABLE points_of_information (_id INTEGER PRIMARY KEY,name TEXT,description TEXT,catalog_id INTEGER )");
        database.execSql("CREATE TABLE point_of_information_links (_id INTEGER PRIMARY KEY,poi_id INTEGER,internal_poi TEXT )");
        // The links table is indexed on poi_id for lookups by that column.
        database.execSql("CREATE INDEX point_of_information_links_poi_id_idx ON point_of_information_links(poi_id ASC)");
    }

    /**
     * Both tables go together: drop removes them, otherwise only their rows are deleted.
     */
    @Override
    public void dropTable(boolean drop) {
        Database database = getDatabase();
        if (drop) {
            database.execSql("DROP TABLE IF EXISTS points_of_information");
            database.execSql("DROP TABLE IF EXISTS point_of_information_links");
        } else {
            database.delete("points_of_information", null);
            database.delete("point_of_information_links", null);
        }
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        // This uses concatMap rather than map because each item gives a Flowable of row sets. The
        // row sets are emitted item by item, in order, and never interleaved.
        return content.concatMap(PointOfInformationMapper.INSTANCE);
    }
}
