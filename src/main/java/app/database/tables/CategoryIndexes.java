/*
 * Holds three single-column ascending index strings for the categories table, on parent_id,
 * catalog_id and main_category, each built by CoreUtils.createIndexSql when the class initializes.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class CategoryIndexes {
  public static final String categoriesParentIdIndex =
      CoreUtils.createIndexSql("categories", SortDirection.ASC, "parent_id");

  public static final String categoriesCatalogIdIndex =
      CoreUtils.createIndexSql("categories", SortDirection.ASC, "catalog_id");

  public static final String categoriesMainCategoryIndex =
      CoreUtils.createIndexSql("categories", SortDirection.ASC, "main_category");
}
