/*
 * Holds three index SQL strings for table whitepage_capture_mask. Each is built ascending on
 * capture_id by CoreUtils.createIndexSql during class initialization.
 */
package app.database;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class WhitepageMaskIndexes {
    public static final String captureIdIndex = CoreUtils.createIndexSql("whitepage_capture_mask", SortDirection.ASC, "capture_id");
    public static final String captureIdSortIndex = CoreUtils.createIndexSql("whitepage_capture_mask", SortDirection.ASC, "capture_id");
    public static final String captureIdLookupIndex = CoreUtils.createIndexSql("whitepage_capture_mask", SortDirection.ASC, "capture_id");
}
