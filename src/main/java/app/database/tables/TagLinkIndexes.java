/*
 * Holds two ascending index strings for tag_links: one over taggable_type then taggable_id, and
 * one over tag_id alone.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class TagLinkIndexes {
  public static final String tagLinksTaggableIndex =
      CoreUtils.createIndexSql("tag_links", SortDirection.ASC, "taggable_type", "taggable_id");

  public static final String tagLinksTagIndex =
      CoreUtils.createIndexSql("tag_links", SortDirection.ASC, "tag_id");
}
