package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class DocumentIndexes {
  public static final String documentsTableName =
      zf.h_2.s("documents");

  public static final String documentsFileableIndex =
      CoreUtils.createIndexSql("documents", SortDirection.ASC,
          "fileable_id", "file_type", "fileable_type");

  /**
   * Same three columns as documentsFileableIndex in another order; this one serves lookups
   * starting from file_type, the other from fileable_id.
   */
  public static final String documentsFileIndex =
      CoreUtils.createIndexSql("documents", SortDirection.ASC,
          "file_type", "fileable_type", "fileable_id");

  public static final String documentsDownloadedIndex =
      CoreUtils.createIndexSql("documents", SortDirection.ASC, "downloaded", "ignored");

  public static final String documentsInternalIndex =
      CoreUtils.createIndexSql("documents", SortDirection.ASC, "internal_id", "internal_type");
}
