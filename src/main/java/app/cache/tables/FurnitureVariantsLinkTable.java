/*
 * Keeps the furniture_variants_link cache table, whose rows pair a furniture id with a variant id
 * and an is_default flag. It creates the table and the index given by FurnitureVariantLinkIndexes.
 * Each server answer is mapped to rows through FurnitureVariantLinkMapper, and the table is
 * emptied or dropped when asked.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.database.tables.FurnitureVariantLinkIndexes;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import kotlin.jvm.internal.Intrinsics;
import storage.Connection;

import java.util.List;

public final class FurnitureVariantsLinkTable extends BaseTable {
    public FurnitureVariantsLinkTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    /**
     * The table is created before the index statement from FurnitureVariantLinkIndexes runs,
     * because that index refers to this table.
     */
    @Override // app.api.ApiDataSource
    public final void create() {
        ((Database) getDatabase()).execSql("CREATE TABLE furniture_variants_link (_id INTEGER PRIMARY KEY,furniture_id INTEGER,variant_id INTEGER,is_default BOOLEAN )");
        ((Database) getDatabase()).execSql(FurnitureVariantLinkIndexes.furnitureVariantsLinkIndex);
    }

    @Override // app.api.ApiDataSource
    public final String getTableName() {
        return "furniture_variants_link";
    }

    /**
     * The answer elements are mapped one-to-one by the shared FurnitureVariantLinkMapper, and the
     * mapping runs only when the returned Flowable is subscribed to.
     */
    @Override // app.api.ApiDataSource
    public final io.reactivex.rxjava3.core.Flowable processResponse(ApiCall apiCall, io.reactivex.rxjava3.core.Flowable content) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(content, "content");
        FurnitureVariantLinkMapper furnitureVariantLinkMapper = FurnitureVariantLinkMapper.INSTANCE;
        return content.map(furnitureVariantLinkMapper);
    }

    /**
     * z true drops the table with its schema, and IF EXISTS keeps this from failing when the table
     * is absent. z false deletes every row, since the where clause is null, and keeps the schema.
     */
    @Override
    public final void dropTable(boolean z) {
        Connection database = getDatabase();
        if (z) {
            ((Database) database).execSql("DROP TABLE IF EXISTS ".concat("furniture_variants_link"));
        } else {
            ((Database) database).delete("furniture_variants_link", null);
        }
    }

    /**
     * An empty list here makes BaseTable.getLinkedTables report no linked tables for
     * furniture_variants_link.
     */
    @Override // app.api.ApiDataSource
    public final List listPending() {
        return kotlin.collections.EmptyList.INSTANCE;
    }
}
