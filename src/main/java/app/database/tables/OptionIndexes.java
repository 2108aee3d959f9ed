/*
 * Holds one ascending index string for options over option_item_id, variant_ref and shade_refs, in
 * that order.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class OptionIndexes {
  public static final String optionsIndex =
      CoreUtils.createIndexSql("options", SortDirection.ASC, "option_item_id", "variant_ref", "shade_refs");
}
