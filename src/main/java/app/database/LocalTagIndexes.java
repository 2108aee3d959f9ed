/*
 * Holds two index SQL strings for table local_tag, each built ascending on the column pair
 * category then name.
 */
package app.database;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class LocalTagIndexes {
    public static final String categoryNameIndex = CoreUtils.createIndexSql("local_tag", SortDirection.ASC, "category", "name");
    public static final String categoryNameSortIndex = CoreUtils.createIndexSql("local_tag", SortDirection.ASC, "category", "name");
}
