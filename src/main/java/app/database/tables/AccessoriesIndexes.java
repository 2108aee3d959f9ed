/*
 * Holds two ascending index strings from CoreUtils.createIndexSql: one for accessories on
 * catalog_id, and one for accessories_cc_search on config_choice then _id.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class AccessoriesIndexes {
  public static final String accessoriesCatalogIdIndex =
      CoreUtils.createIndexSql("accessories", SortDirection.ASC, "catalog_id");

  public static final String accessoriesCcSearchIndex =
      CoreUtils.createIndexSql("accessories_cc_search", SortDirection.ASC, "config_choice", "_id");
}
