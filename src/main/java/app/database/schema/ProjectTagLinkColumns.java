/*
 * Holds index SQL built by CoreUtils.createIndexSql for the ascending project_id column of
 * TempProjectTagLinks; both constants pass identical arguments.
 */
package app.database.schema;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class ProjectTagLinkColumns {

  public static final String PROJECT_ID_COLUMN =
      CoreUtils.createIndexSql(
          "TempProjectTagLinks", SortDirection.ASC, "project_id");
  public static final String PROJECT_ID_LINK_COLUMN =
      CoreUtils.createIndexSql(
          "TempProjectTagLinks",
          SortDirection.ASC,
          "project_id");
}
