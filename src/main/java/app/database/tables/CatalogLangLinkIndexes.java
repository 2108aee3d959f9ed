/*
 * Holds one ascending index string for catalog_lang_links on catalog_id, built when the class
 * initializes.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class CatalogLangLinkIndexes {
  public static final String catalogLangLinkCatalogIdIndex =
      CoreUtils.createIndexSql("catalog_lang_links", SortDirection.ASC, "catalog_id");
}
