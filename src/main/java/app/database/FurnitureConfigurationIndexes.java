/*
 * Holds index SQL strings for table furniture_configuration, each built by
 * CoreUtils.createIndexSql in SortDirection.ASC on furniture_id. They are computed once, in
 * textual order, when the class initializes.
 */
package app.database;

import app.core.CoreUtils;
import app.sqlquery.SortDirection;

public abstract class FurnitureConfigurationIndexes {
    public static final String furnitureIdIndex = CoreUtils.createIndexSql("furniture_configuration", SortDirection.ASC, "furniture_id");
    public static final String furnitureIdSortIndex = CoreUtils.createIndexSql("furniture_configuration", SortDirection.ASC, "furniture_id");
    public static final String furnitureIdLookupIndex = CoreUtils.createIndexSql("furniture_configuration", SortDirection.ASC, "furniture_id");
    public static final String furnitureIdRangeIndex = CoreUtils.createIndexSql("furniture_configuration", SortDirection.ASC, "furniture_id");

    // Built once more without being stored.
    static {
        CoreUtils.createIndexSql("furniture_configuration", SortDirection.ASC, "furniture_id");
    }

    /**
     * Java runs static field initializers and static blocks in source order, so this field is set
     * only after the static block above has run.
     */
    public static final String furnitureIdExtraIndex = CoreUtils.createIndexSql("furniture_configuration", SortDirection.ASC, "furniture_id");
}
