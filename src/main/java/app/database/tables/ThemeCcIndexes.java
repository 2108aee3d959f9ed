/*
 * Holds one ascending index string for themes_cc_s over cc then _id.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class ThemeCcIndexes {
  public static final String themesCcIndex =
      CoreUtils.createIndexSql("themes_cc_s", SortDirection.ASC, "cc", "_id");
}
