package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class DocumentIndexes {
  public static final String documentsTableName =
      createTableSql("documents");

  /**
   * The CREATE TABLE statement of a documents table (documents, or documents_temp that holds a
   * copy of its rows), its columns in the same order for both.
   */
  public static String createTableSql(String tableName) {
    return "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY,internal_id INTEGER,url TEXT,size INTEGER,"
        + "position INTEGER,last_modification INTEGER,fileable_id INTEGER,fileable_type TEXT,file_type TEXT,"
        + "directory TEXT,downloaded BOOLEAN,internal_type TEXT,ignored BOOLEAN )";
  }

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
