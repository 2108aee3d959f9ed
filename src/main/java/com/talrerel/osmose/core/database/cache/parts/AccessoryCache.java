package com.talrerel.osmose.core.database.cache.parts;

import app.sqlquery.SqlBuilder;
import app.sqlquery.SqlQueryBuilder;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import storage.Connection;

/**
 * The local cache table of the accessories, as the cache manager holds it for the accessories
 * endpoint. Accessories reach assembly locations through assembly_link (assembly_id, location_id,
 * accessory_id).
 */
public interface AccessoryCache {
    /** The connection of the cache database that holds the table. */
    Connection getDatabase();

    /**
     * Restricts a query over the accessories table to the accessories that fit partInstance: joins
     * assembly_link on the accessory and keeps the links of its compatibility (the assembly and
     * the assembly location), and, when configChoice is given, the accessories of that
     * configuration choice.
     */
    static void addAccessoryConditions(final SqlBuilder query, final PartInstance partInstance, final String configChoice) {
        query.join(new SqlQueryBuilder("assembly_link", "accessory_id", "accessories", "_id"));
        query.whereLong(partInstance.compatibility().sourceId, "assembly_link", "assembly_id");
        query.whereLong(partInstance.compatibility().targetId, "assembly_link", "location_id");
        if (configChoice != null) {
            query.whereText("accessories", "config_choice", configChoice);
        }
    }
}
