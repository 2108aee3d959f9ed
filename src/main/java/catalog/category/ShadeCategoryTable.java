/*
 * Category table for shades, stored as shade_categories with its links in shade_cat_links. create
 * makes the category table first and then runs the shade schema's statement.
 */
package catalog.category;

import app.api.CacheManager;
import app.data.TableType;

import cache.Database;

import schema.ShadeCategorySchema;

public final class ShadeCategoryTable extends AbstractCategoryTable {

    public final String tableName;
    public final String linkTableName;

    public ShadeCategoryTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");

        this.tableName = "shade_categories";
        this.linkTableName = "shade_cat_links";
    }

    @Override
    public final String getTableName() {
        return this.tableName;
    }

    @Override
    public final String getLinkTableName() {
        return this.linkTableName;
    }

    @Override
    public final void create() {
        // These are the same columns as the accessory category table, so both tables take rows
        // from PartCategoryMapper unchanged; catalog_id must be non-null.
        String str = "CREATE TABLE shade_categories (_id INTEGER PRIMARY KEY,catalog_id INTEGER NOT NULL,parent_id INTEGER,name TEXT,reference TEXT,position INTEGER,photo_style TEXT )";
        ((Database) this.getDatabase()).execSql(str);
        ((Database) this.getDatabase()).execSql(ShadeCategorySchema.CREATE_STATEMENT);
    }

}
