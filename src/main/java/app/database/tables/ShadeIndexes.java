/*
 * Holds two ascending index strings, each built once at class initialization: one for shades on
 * catalog_id, and one for shades_cc_search on config_choice then _id.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class ShadeIndexes {
  public static final String shadesCatalogIdIndex =
      CoreUtils.createIndexSql("shades", SortDirection.ASC, "catalog_id");

  public static final String shadesCcSearchIndex =
      CoreUtils.createIndexSql("shades_cc_search", SortDirection.ASC, "config_choice", "_id");
}
