/*
 * Defines the categories cache table. create builds the table and then runs three index statements
 * kept in CategoryIndexes. processResponse turns each item that an endpoint call streams into rows
 * through CategoryMapper. dropTable either removes the table or only empties it. Nothing is
 * reported pending, and selectContentCounts lets another query's builder read the two content
 * flags.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import app.sqlquery.SqlBuilder;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Cache table categories, filled from its endpoint by CategoryMapper.INSTANCE.
 */
public final class CategoryCache extends BaseTable {
    public CategoryCache(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    @Override
    public void create() {
        getDatabase().execSql("CREATE TABLE categories (_id INTEGER PRIMARY KEY,parent_id INTEGER,name TEXT,reference TEXT,has_furnitures BOOLEAN,has_captures BOOLEAN,has_predefined_projects BOOLEAN,main_category BOOLEAN,catalog_id INTEGER,position INTEGER,short_name TEXT,subtitle TEXT,photo_style TEXT,parametric_entry_point TEXT,children_order TEXT,url TEXT,c_id INTEGER )");
        // The index statements must run after the CREATE TABLE above, since they need the table to
        // exist.
        getDatabase().execSql(app.database.tables.CategoryIndexes.categoriesParentIdIndex);
        getDatabase().execSql(app.database.tables.CategoryIndexes.categoriesCatalogIdIndex);
        getDatabase().execSql(app.database.tables.CategoryIndexes.categoriesMainCategoryIndex);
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
        return "categories";
    }

    @Override
    public List listPending() {
        // An empty list: this table never reports pending entries.
        return EmptyList.INSTANCE;
    }

    /**
     * Selects the two content flags of each category, as numbers (0 or 1): whether it holds
     * furnitures and whether it holds captures.
     */
    public static void selectContentCounts(SqlBuilder builder) {
        builder.select("categories", false, "has_furnitures", "has_captures");
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        // The call is not read, and the mapping is lazy: CategoryMapper runs on each item only as
        // the Flowable emits it.
        return content.map(CategoryMapper.INSTANCE);
    }
}
