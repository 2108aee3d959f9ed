/*
 * Creates, clears and fills the tags cache table. create builds it with an index on catalog_id,
 * dropTable drops the table or deletes its rows, and processResponse passes each response item
 * through TagMapper.INSTANCE. Nothing is ever pending.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table tags, filled from its endpoint by TagMapper.INSTANCE.
 */
public final class ProductTable extends BaseTable {
    public ProductTable(CacheManager cacheManager) {
        // Unlike the index- and level-chosen tables, this one passes its TableType to BaseTable.
        super(cacheManager, TableType.TAGS);
    }

    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE tags (_id INTEGER PRIMARY KEY,name TEXT,catalog_id INTEGER,position INTEGER )");
        getDatabase().execSql("CREATE INDEX tags_catalog_id_idx ON tags(catalog_id ASC)");
    }

    /**
     * drop removes the table itself; otherwise only its rows are deleted.
     */
    @Override
    public void dropTable(boolean drop) {
        Database database = getDatabase();
        if (drop) {
            database.execSql("DROP TABLE IF EXISTS " + getTableName());
        } else {
            database.delete(getTableName(), null);
        }
    }

    @Override
    public String getTableName() {
        return "tags";
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        // Because this is a map, each response item gives exactly one result from TagMapper.
        return content.map(TagMapper.INSTANCE);
    }
}
