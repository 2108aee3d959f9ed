/*
 * Holds six index SQL strings for table whitepage_capture. All six constants pass the same table,
 * SortDirection.ASC and project_id to CoreUtils.createIndexSql, and each is computed once, in
 * declaration order, when the class initializes.
 */
package app.database;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class WhitepageCaptureIndexes {
    public static final String projectIdIndex = CoreUtils.createIndexSql("whitepage_capture", SortDirection.ASC, "project_id");
    public static final String projectIdSortIndex = CoreUtils.createIndexSql("whitepage_capture", SortDirection.ASC, "project_id");
    public static final String projectIdLookupIndex = CoreUtils.createIndexSql("whitepage_capture", SortDirection.ASC, "project_id");
    public static final String projectIdRangeIndex = CoreUtils.createIndexSql("whitepage_capture", SortDirection.ASC, "project_id");
    public static final String projectIdExtraIndex = CoreUtils.createIndexSql("whitepage_capture", SortDirection.ASC, "project_id");
    public static final String projectIdLastIndex = CoreUtils.createIndexSql("whitepage_capture", SortDirection.ASC, "project_id");
}
