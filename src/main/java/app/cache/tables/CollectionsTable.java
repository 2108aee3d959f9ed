/*
 * Defines the collections cache table. create builds the table with an index on catalog_id, and
 * processResponse turns each collection that the endpoint streams into exactly one row. The name
 * and technical information come from the item's translation, while the ids and the reference come
 * from the item itself. dropTable either removes the table or only empties it, and nothing is
 * reported pending.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table collections: the collections that furnitures belong to (furnitures.collection_id),
 * with their technical information.
 */
public final class CollectionsTable extends BaseTable {
    public CollectionsTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE collections (_id INTEGER PRIMARY KEY,catalog_id INTEGER,name TEXT,reference TEXT,technical_information TEXT )");
        // Runs after the CREATE TABLE, since the index needs the table to exist.
        getDatabase().execSql("CREATE INDEX collections_catalog_id_idx ON collections(catalog_id ASC)");
    }

    /**
     * drop removes the table itself; otherwise only its rows are deleted.
     */
    @Override
    public void dropTable(boolean drop) {
        Database database = getDatabase();
        if (drop) {
            // IF EXISTS lets a hard drop succeed even when the table was never created.
            database.execSql("DROP TABLE IF EXISTS " + getTableName());
        } else {
            database.delete(getTableName(), null);
        }
    }

    @Override
    public String getTableName() {
        return "collections";
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    /**
     * Each collection becomes one row; its name and technical information come from its
     * translation.
     */
    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        // The call is not read, and each item is cast to ValueMap, so an item of any other type
        // ends the stream with a ClassCastException.
        return content.map((Function) value -> {
            ValueMap collection = (ValueMap) value;
            // Both text columns below are read from this translation rather than from the
            // collection, so a collection whose translation lacks them gets whatever
            // getStringOrNull gives for a missing key.
            TranslatedItem translations = BaseTable.Companion.translationsOf(collection);
            ValuesBuilder row = new ValuesBuilder();
            row.putLong("_id", collection.getBoxedLong("id"));
            row.putLong("catalog_id", collection.getBoxedLong("catalog_id"));
            row.putString("name", translations.getStringOrNull("name"));
            // Unlike name, the reference is read from the collection itself and not from its
            // translation.
            row.putString("reference", collection.getNonBlankString("reference"));
            row.putString("technical_information", translations.getStringOrNull("technical_information"));
            // Each item yields its own TableRows for collections holding a single row.
            return new TableRows("collections", CollectionsKt.listOf(row));
        });
    }
}
