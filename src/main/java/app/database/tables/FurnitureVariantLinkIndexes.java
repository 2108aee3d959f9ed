/*
 * Holds one ascending index string for furniture_variants_link over variant_id then furniture_id.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class FurnitureVariantLinkIndexes {
  public static final String furnitureVariantsLinkIndex =
      CoreUtils.createIndexSql("furniture_variants_link", SortDirection.ASC, "variant_id", "furniture_id");
}
