/*
 * Cache table predefined_projects, holding a catalog id and a reference per project, with an
 * ascending index on catalog_id. processResponse maps each server record through
 * PredefinedProjectMapper. dropTable either drops the table or deletes its rows, and listPending
 * always returns an empty list.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import cache.Database;
import kotlin.collections.EmptyList;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import contracts.PredefinedProjectsContract;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public final class PredefinedProjectsTable extends BaseTable implements PredefinedProjectsContract {
    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE predefined_projects (_id INTEGER PRIMARY KEY,catalog_id INTEGER,reference TEXT )");
        // Created after the table. It indexes catalog_id so queries that filter by catalog can use
        // it.
        getDatabase().execSql("CREATE INDEX predefined_projects_catalog_id_idx ON predefined_projects(catalog_id ASC)");
    }

    @Override
    public void dropTable(boolean ignoreIfExists) {
        Database database = getDatabase();
        // True drops the table and schema. False deletes every row and keeps the table.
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
        return content.map(PredefinedProjectMapper.INSTANCE);
    }

    @Override
    public String getTableName() {
        return "predefined_projects";
    }

    public PredefinedProjectsTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }
}
