/*
 * Builds one select over the category table, adds a condition for each non-null filter, orders the
 * rows by position and runs the query on the table's database; subclasses name the link table,
 * which linkTableName passes on.
 */
package app.daoimpl;

import java.util.List;

import app.api.CacheManager;
import app.cache.tables.BaseTable;
import app.dao.PartCategoryDao;
import app.data.CursorWrapper;
import app.data.TableType;
import app.sqlquery.DataType;
import app.sqlquery.SqlBuilder;

/**
 * A part category cache table (catalog.category.AbstractCategoryTable) read as a PartCategoryDao:
 * getTableName() holds the categories, getLinkTableName() their links to the parts; BaseTable's
 * connection() is the database of both.
 */
public abstract class PartCategoryDaoImpl extends BaseTable implements PartCategoryDao {

    public PartCategoryDaoImpl(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    public abstract String getLinkTableName();

    @Override
    public CursorWrapper queryCategories(Long id, List<String> references, Long parentId) {
        String table = getTableName();
        SqlBuilder query = SqlBuilder.create(200);
        // The seven columns are listed in the order of the seven DataTypes given to the query
        // call, so a column added or moved here must change there too.
        query.select(table, false, "_id", "catalog_id", "parent_id", "name", "reference", "position", "photo_style");
        query.from(table);
        // With all three filters null, the query returns every category.
        if (id != null) {
            query.whereEquals(id, table, "_id");
        }
        if (references != null) {
            query.whereIn(table, "reference", references);
        }
        if (parentId != null) {
            query.whereEquals(parentId, table, "parent_id");
        }
        query.orderBy(table, "position");
        return getDatabase().query(query.toString(), DataType.LONG, DataType.LONG, DataType.LONG,
                DataType.STRING, DataType.STRING, DataType.INT, DataType.STRING);
    }

    @Override
    public String linkTableName() {
        return getLinkTableName();
    }
}
