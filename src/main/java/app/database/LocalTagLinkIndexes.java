/*
 * Holds index SQL strings for table local_tag_link, built ascending by CoreUtils.createIndexSql
 * when the class initializes.
 */
package app.database;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class LocalTagLinkIndexes {
    /**
     * The columns are passed as taggable_type first and taggable_id second, and that order is kept
     * in the call.
     */
    public static final String taggableIndex = CoreUtils.createIndexSql("local_tag_link", SortDirection.ASC, "taggable_type", "taggable_id");
    public static final String tagIdIndex = CoreUtils.createIndexSql("local_tag_link", SortDirection.ASC, "tag_id");
    public static final String taggableSortIndex = CoreUtils.createIndexSql("local_tag_link", SortDirection.ASC, "taggable_type", "taggable_id");
    public static final String tagIdSortIndex = CoreUtils.createIndexSql("local_tag_link", SortDirection.ASC, "tag_id");
}
