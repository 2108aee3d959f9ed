/*
 * Holds one ascending index string for dynamic_field_link over fieldable_type then fieldable_id.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class DynamicFieldLinkIndexes {
  public static final String dynamicFieldLinkIndex =
      CoreUtils.createIndexSql("dynamic_field_link", SortDirection.ASC, "fieldable_type", "fieldable_id");
}
