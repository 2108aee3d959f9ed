/*
 * Holds three index SQL strings for table furniture_configuration_shade. Each is built once at
 * class initialization by CoreUtils.createIndexSql, ascending on configuration_id, with the same
 * three arguments.
 */
package app.database;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class ShadeIndexes {
    public static final String configurationIdIndex = CoreUtils.createIndexSql("furniture_configuration_shade", SortDirection.ASC, "configuration_id");
    public static final String configurationIdSortIndex = CoreUtils.createIndexSql("furniture_configuration_shade", SortDirection.ASC, "configuration_id");
    public static final String configurationIdLookupIndex = CoreUtils.createIndexSql("furniture_configuration_shade", SortDirection.ASC, "configuration_id");
}
