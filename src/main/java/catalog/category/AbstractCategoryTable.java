package catalog.category;

import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import app.api.CacheManager;
import app.cache.tables.BaseTable;
import app.data.TableType;

import cache.Database;

import ef.b1_2;

import java.util.List;

import storage.Connection;

import sync.ApiResponseHandler;

import ue.f_2;

import xe.n_2;

/**
 * Shared base for category tables. Subclasses only name their tables and create them.
 */
public abstract class AbstractCategoryTable extends BaseTable implements ApiResponseHandler {

    public AbstractCategoryTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);

        zf.g.l(cacheManager, "cacheManager");

    }

    public abstract String getTableName();

    public abstract String getLinkTableName();

    @Override
    public final f_2 processResponse(ApiCall call, f_2 content) {
        zf.g.l(call, "call");
        zf.g.l(content, "content");

        // A fresh mapper is bound to this table on each call, so mapped rows always target
        // getTableName().
        n_2 mapper = new PartCategoryMapper(this);
        b1_2 merged = new b1_2(content, mapper, 0);
        return merged;
    }

    @Override
    public final void dropTable(boolean z) {
        Connection database = this.getDatabase();
        String table = this.getTableName();
        zf.g.l(table, "tableName");

        // True drops the table. False keeps the schema and deletes every row, because the where
        // clause is null.
        if (z) {
            ((Database) database).execSql("DROP TABLE IF EXISTS ".concat(table));
        } else {
            ((Database) database).delete(table, null);
        }
    }

    @Override
    public final String getTargetTable() {
        return this.getTableName();
    }

    @Override
    public final List getDependencies() {
        return wf.d0_2.a_3;
    }
}
