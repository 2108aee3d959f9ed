package app.database.tables;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

/**
 * Only the internal_id index is exposed; no field refers to the location_type statement.
 */
public abstract class AssemblyLocationIndexes {
  public static final String assemblyInternalIdIndex =
      CoreUtils.createIndexSql("assembly_locations", SortDirection.ASC, "internal_id");

  static {
    // The location type index statement is built but not kept.
    CoreUtils.createIndexSql("assembly_locations", SortDirection.ASC, "location_type");
  }
}
