/*
 * Cache table photo_points_of_information. Each row holds x and y coordinates with a furniture id
 * and a trend id, and both ids get an ascending index. processResponse maps server records through
 * PhotoPointsMapper. dropTable drops or empties the table. listPending always returns an empty
 * list. Unlike most of the other tables here, it is built with a null TableType.
 */
package app.cache.tables;

import app.api.CacheManager;
import cache.Database;
import kotlin.collections.EmptyList;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public final class PhotoPointsTable extends BaseTable {
    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE photo_points_of_information (_id INTEGER PRIMARY KEY,x INTEGER,y INTEGER,furniture_id INTEGER,trend_id INTEGER )");
        // Both ids get their own index, so filtering by either one can use an index.
        getDatabase().execSql("CREATE INDEX photo_points_of_information_furniture_id_idx ON photo_points_of_information(furniture_id ASC)");
        getDatabase().execSql("CREATE INDEX photo_points_of_information_trend_id_idx ON photo_points_of_information(trend_id ASC)");
    }

    @Override
    public void dropTable(boolean ignoreIfExists) {
        Database database = getDatabase();
        // True drops the table. False deletes all rows and keeps the schema and indexes.
        if (ignoreIfExists) {
            database.execSql("DROP TABLE IF EXISTS " + getTableName());
        } else {
            database.delete(getTableName(), null);
        }
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        return content.map(PhotoPointsMapper.INSTANCE);
    }

    @Override
    public String getTableName() {
        return "photo_points_of_information";
    }

    public PhotoPointsTable(CacheManager cacheManager) {
        // The TableType handed to BaseTable is null.
        super(cacheManager, null);
    }
}
