package categories;

import app.catalog2.CategoryData;
import app.data.CursorWrapper;
import app.sqlquery.SqlBuilder;
import cache.Database;
import com.talrerel.osmose.core.model.objects.server.Catalog;

/**
 * Cursors over the rows of the categories cache table, with every column in table order (see
 * CategoryData.COLUMNS), as CategoryData.readCategory reads them.
 */
public final class CategoryCursor {
    private CategoryCursor() {
    }

    /**
     * The sub-categories of parentId in catalog, by position; a negative parentId gives the
     * top-level categories, stored without a parent. This is the call with default arguments:
     * the slots that mask marks (bits 0, 1, 4 and 5) are left at their defaults, so only catalog
     * and parentId choose the rows. The caller closes the cursor.
     */
    public static CursorWrapper query(Database database, Object unusedFirst, Object unusedSecond, Catalog catalog,
                                      long parentId, Object unusedFifth, boolean unusedSixth, int mask, Object marker) {
        SqlBuilder sql = SqlBuilder.create(300)
                .select("categories", false, CategoryData.COLUMNS)
                .from("categories")
                .whereEquals(Long.valueOf(catalog.id()), "categories", "catalog_id");
        if (parentId < 0L) {
            sql.where("(categories.parent_id IS NULL OR categories.parent_id < 0)");
        } else {
            sql.whereEquals(Long.valueOf(parentId), "categories", "parent_id");
        }
        sql.orderBy("categories", "position");
        return database.query(sql.toString(), CategoryData.COLUMN_TYPES);
    }
}
