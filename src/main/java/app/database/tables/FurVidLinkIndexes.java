/*
 * Holds one ascending index string for fur_vid_link over v_id then f_id.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class FurVidLinkIndexes {
  public static final String furVidLinkIndex =
      CoreUtils.createIndexSql("fur_vid_link", SortDirection.ASC, "v_id", "f_id");
}
