/*
 * Base for catalog category tables. Subclasses name their category and link tables, and this class
 * maps API responses into rows for the category table, drops or empties that table, and reports no
 * pending items. processResponse maps each element of the response flow through a
 * PartCategoryMapper bound to this table, so the rows land under getTableName().
 */
package catalog.category;

import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import app.api.CacheManager;
import app.cache.tables.BaseTable;
import app.daoimpl.PartCategoryDaoImpl;
import app.data.TableType;

import cache.Database;


import java.util.List;

import storage.Connection;

import sync.ApiResponseHandler;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.functions.Function;

public abstract class AbstractCategoryTable extends PartCategoryDaoImpl implements ApiResponseHandler {

    public AbstractCategoryTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);

        // A null cacheManager fails this check, but only after the superclass constructor has
        // already run with it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");

    }

    public abstract String getTableName();

    public abstract String getLinkTableName();

    @Override
    public final Flowable processResponse(ApiCall call, Flowable content) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");

        Function mapper = new PartCategoryMapper(this);
        io.reactivex.rxjava3.core.Flowable merged = content.map(mapper);
        return merged;
    }

    @Override
    public final void dropTable(boolean z) {
        Connection database = this.getDatabase();
        String table = this.getTableName();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(table, "tableName");

        // true removes the table itself; false keeps the table and calls delete with no condition.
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
    public final List listPending() {
        return kotlin.collections.EmptyList.INSTANCE;
    }
}
