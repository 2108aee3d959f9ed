/*
 * Holds index SQL for the TempRawData table, one over raw_long_1 and one over raw_string_1, both
 * ascending.
 */
package app.database.schema;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class TempRawDataColumns {

  public static final String RAW_LONG_COLUMN =
      CoreUtils.createIndexSql(
          "TempRawData", SortDirection.ASC, "raw_long_1");
  public static final String RAW_STRING_COLUMN =
      CoreUtils.createIndexSql(
          "TempRawData", SortDirection.ASC, "raw_string_1");
}
