/*
 * Category table for accessories, stored as acc_cats with its links in acc_cat_l. create makes the
 * category table first and then runs the accessory schema's statement.
 */
package catalog.category;

import app.api.CacheManager;
import app.data.TableType;

import cache.Database;

import schema.AccessoryCategorySchema;

public final class AccessoryCategoryTable extends AbstractCategoryTable {

    public final String tableName;
    public final String linkTableName;

    public AccessoryCategoryTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");

        this.tableName = "acc_cats";
        this.linkTableName = "acc_cat_l";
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
        // These columns match those PartCategoryMapper writes. catalog_id is NOT NULL, while
        // parent_id accepts the NULL that the mapper may store from getBoxedLong.
        String str = "CREATE TABLE acc_cats (_id INTEGER PRIMARY KEY,catalog_id INTEGER NOT NULL,parent_id INTEGER,name TEXT,reference TEXT,position INTEGER,photo_style TEXT )";
        ((Database) this.getDatabase()).execSql(str);
        ((Database) this.getDatabase()).execSql(AccessoryCategorySchema.CREATE_STATEMENT);
    }

}
