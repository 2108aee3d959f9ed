/*
 * Owns the local catalogs cache table: it creates the table with an index on company_id, drops or
 * empties it, queries it, and maps API payloads for it. buildQuery selects every catalogs column.
 * It can join the categories table and filter by a category id, a catalog id or both. It hands one
 * DataType per column to the cursor so each value is read with the right type. processResponse
 * maps each emitted payload through CatalogPayloadMapper, and listPending returns an empty list
 * for this table.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.sqlquery.DataType;
import app.sqlquery.Sql;
import app.sqlquery.SqlBuilder;
import app.sqlquery.SqlQueryBuilder;
import cache.Cursor2;
import cache.Database;
import com.talrerel.osmose.core.database.cache.CatalogCache;
import catalogs.CatalogScope;
import kotlin.collections.EmptyList;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import app.util.CategoryQuery;
import io.reactivex.rxjava3.core.Flowable;
import storage.Connection;

import java.util.List;

public final class CatalogTable extends BaseTable implements CatalogCache {
    public CatalogTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    /**
     * measurement_system is the only column declared NOT NULL apart from the key, so an insert
     * without it fails. The company_id index backs lookups of the catalogs of one company.
     */
    @Override // app.cache.tables.BaseTable
    public void create() {
        ((Database) getDatabase()).execute("CREATE TABLE catalogs (_id INTEGER PRIMARY KEY,name TEXT,short_name TEXT,description TEXT,furniture_description_tabs TEXT,visualization_mode TEXT,company_id INTEGER,catalog_photo_style TEXT,photo_style TEXT,accessories_photo_style TEXT,accessory_categories_photo_style TEXT,shades_photo_style TEXT,shade_categories_photo_style TEXT,x TEXT,y TEXT,z TEXT,currency TEXT,primary_category INTEGER,secondary_category INTEGER,datasheet BOOLEAN,extended_cells BOOLEAN,price_coefficient REAL,option_string_1 TEXT,option_string_2 TEXT,option_string_3 TEXT,option_string_4 TEXT,option_string_5 TEXT,option_number_1 TEXT,option_number_2 TEXT,option_number_3 TEXT,option_number_4 TEXT,option_number_5 TEXT,parametric_depth_default REAL,parametric_depth_max REAL,parametric_depth_min REAL,parametric_height_default REAL,parametric_height_max REAL,parametric_height_min REAL,parametric_width_default REAL,parametric_width_max REAL,parametric_width_min REAL,parametric_door_max_width REAL,parametric_door_min_width REAL,accessory_order TEXT,accessory_category_order TEXT,location_order TEXT,assembly_theme_order TEXT,capture_order TEXT,category_order TEXT,dressing_theme_order TEXT,furniture_order TEXT,furniture_variant_order TEXT,shade_order TEXT,shade_category_order TEXT,tag_order TEXT,video_order TEXT,zone_order TEXT,x_search_enabled BOOLEAN,x_search_name TEXT,y_search_enabled BOOLEAN,y_search_name TEXT,z_search_enabled BOOLEAN,z_search_name TEXT,name_search_enabled BOOLEAN,name_search_name TEXT,reference_search_enabled BOOLEAN,reference_search_name TEXT,collection_search_enabled BOOLEAN,collection_search_name TEXT,provider_search_enabled BOOLEAN,provider_search_name TEXT,measurement_system TEXT NOT NULL,language_preferred TEXT,language_fallback TEXT,cart_url TEXT,price_d_m TEXT,price_m TEXT,ecot_m TEXT,ecom_m TEXT,i_et_i_i_p BOOLEAN,i_em_i_i_p BOOLEAN,vat REAL )");
        ((Database) getDatabase()).execute("CREATE INDEX catalogs_company_id_idx ON catalogs(company_id ASC)");
    }

    @Override // app.cache.tables.BaseTable
    public void dropTable(boolean z) {
        // When z is true the table itself is dropped and must be created again before use. When
        // false, delete is called on catalogs with a null condition, and the table, its schema and
        // its index stay in place.
        Connection database = getDatabase();
        if (z) {
            ((Database) database).execute("DROP TABLE IF EXISTS " + "catalogs");
        } else {
            ((Database) database).delete("catalogs", null);
        }
    }

    @Override // app.cache.tables.BaseTable
    public String getTableName() {
        return "catalogs";
    }

    @Override // app.cache.tables.BaseTable
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    /**
     * Either filter may be null, and with both null every catalog is selected. Example: id 5 with
     * no categoryQuery adds only a condition that catalogs._id equals 5.
     */
    public Cursor2 buildQuery(Long id, CategoryQuery categoryQuery) {
        SqlBuilder builder = Sql.newBuilder(400);
        builder.selectAll("catalogs", true);
        builder.from("catalogs");
        if (categoryQuery != null) {
            // Pairs categories.catalog_id with catalogs._id, so each catalog row is matched with
            // its categories before the category filter applies.
            builder.join(new SqlQueryBuilder("categories", "catalog_id", "catalogs", "_id"));
            CatalogScope catalogScope = (CatalogScope) categoryQuery.first;
            // Only the CatalogScope mapped to case 1 is accepted. A null scope gives -1, and it
            // ends in the exception just like any other scope.
            if ((catalogScope != null ? CatalogTableSwitchMap.$SwitchMap$catalogs$CatalogScope[catalogScope.ordinal()] : -1) != 1) {
                throw new IllegalArgumentException("Unknow catalog foreign key type !");
            }
            // categoryQuery.second is the category id, and the filter is on categories._id.
            builder.whereEquals((Long) categoryQuery.second, "categories", "_id");
        }
        // The id filter is added on top of any category filter, so one call can narrow by both.
        if (id != null) {
            builder.whereEquals(id, "catalogs", "_id");
        }
        // One column type per catalogs column, in table order
        return ((Database) getDatabase()).query(builder.toString(), DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.INT, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.LONG, DataType.LONG, DataType.BOOLEAN, DataType.BOOLEAN, DataType.BIG_DECIMAL, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.BIG_DECIMAL, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.BOOLEAN, DataType.STRING, DataType.BOOLEAN, DataType.STRING, DataType.BOOLEAN, DataType.STRING, DataType.BOOLEAN, DataType.STRING, DataType.BOOLEAN, DataType.STRING, DataType.BOOLEAN, DataType.STRING, DataType.BOOLEAN, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.BOOLEAN, DataType.BOOLEAN, DataType.BIG_DECIMAL);
    }

    @Override // app.cache.tables.BaseTable
    public Flowable processResponse(ApiCall call, Flowable content) {
        // Every emitted item goes through the same mapper, whatever the call's type.
        CatalogPayloadMapper instance = CatalogPayloadMapper.INSTANCE;
        return content.map(instance);
    }
}
