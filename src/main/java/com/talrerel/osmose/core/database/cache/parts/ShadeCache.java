package com.talrerel.osmose.core.database.cache.parts;

import app.sqlquery.SqlBuilder;
import app.sqlquery.SqlQueryBuilder;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import storage.Connection;

/**
 * The local cache table of the shades, as the cache manager holds it for the shades endpoint.
 * Shades reach zones through dressing_shade_link (dressing_id, zone_id, shade_id).
 */
public interface ShadeCache {
    /** The connection of the cache database that holds the table. */
    Connection getDatabase();

    /**
     * Restricts a query over the shades table to the shades that fit partInstance: joins
     * dressing_shade_link on the shade and keeps the links of its compatibility (the dressing and
     * the zone), and, when configChoice is given, the shades of that configuration choice.
     */
    static void addShadeConditions(final SqlBuilder query, final PartInstance partInstance, final String configChoice) {
        query.join(new SqlQueryBuilder("dressing_shade_link", "shade_id", "shades", "_id"));
        query.whereLong(partInstance.compatibility().sourceId, "dressing_shade_link", "dressing_id");
        query.whereLong(partInstance.compatibility().targetId, "dressing_shade_link", "zone_id");
        if (configChoice != null) {
            query.whereText("shades", "config_choice", configChoice);
        }
    }
}
