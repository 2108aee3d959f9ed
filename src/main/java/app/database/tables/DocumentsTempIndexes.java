/*
 * Holds the CREATE TABLE text for documents_temp, built by DocumentIndexes.createTableSql so its
 * columns match documents, and an ascending index on internal_id, internal_type and
 * last_modification.
 */
package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class DocumentsTempIndexes {
  public static final String documentsTempTableName =
      DocumentIndexes.createTableSql("documents_temp");

  public static final String documentsTempIndex =
      CoreUtils.createIndexSql("documents_temp", SortDirection.ASC,
          "internal_id", "internal_type", "last_modification");
}
