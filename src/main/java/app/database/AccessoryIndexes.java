/*
 * Holds index SQL strings built once, when the class initializes, by CoreUtils.createIndexSql for
 * table furniture_configuration_accessory in SortDirection.ASC on configuration_id. All four
 * public constants pass these same three arguments. If createIndexSql throws here, class
 * initialization fails.
 */
package app.database;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class AccessoryIndexes {
    public static final String configurationIdIndex = CoreUtils.createIndexSql("furniture_configuration_accessory", SortDirection.ASC, "configuration_id");
    public static final String configurationIdSortIndex = CoreUtils.createIndexSql("furniture_configuration_accessory", SortDirection.ASC, "configuration_id");
    public static final String configurationIdLookupIndex = CoreUtils.createIndexSql("furniture_configuration_accessory", SortDirection.ASC, "configuration_id");
    public static final String configurationIdRangeIndex = CoreUtils.createIndexSql("furniture_configuration_accessory", SortDirection.ASC, "configuration_id");
}
