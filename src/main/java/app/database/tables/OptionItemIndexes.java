/*
 * Holds one ascending index string for option_items over item_reference, link_type and
 * furniture_reference, in that order.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class OptionItemIndexes {
  public static final String optionItemsIndex =
      CoreUtils.createIndexSql("option_items", SortDirection.ASC,
          "item_reference", "link_type", "furniture_reference");
}
