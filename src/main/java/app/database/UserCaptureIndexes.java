/*
 * Holds five index SQL strings for table user_capture. Each is built by CoreUtils.createIndexSql
 * in SortDirection.ASC on project_id with identical arguments, and all are evaluated once when the
 * class initializes.
 */
package app.database;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class UserCaptureIndexes {
    public static final String projectIdIndex = CoreUtils.createIndexSql("user_capture", SortDirection.ASC, "project_id");
    public static final String projectIdSortIndex = CoreUtils.createIndexSql("user_capture", SortDirection.ASC, "project_id");
    public static final String projectIdLookupIndex = CoreUtils.createIndexSql("user_capture", SortDirection.ASC, "project_id");
    public static final String projectIdRangeIndex = CoreUtils.createIndexSql("user_capture", SortDirection.ASC, "project_id");
    public static final String projectIdExtraIndex = CoreUtils.createIndexSql("user_capture", SortDirection.ASC, "project_id");
}
