package app.catalog2;

import app.api.ApiEndpointType;
import app.data.CursorWrapper;
import app.data.EntityWrapper;
import app.sqlquery.DataType;
import app.sqlquery.SqlBuilder;
import app.sqlquery.SqlQueryBuilder;

import java.util.Collection;

/**
 * The target rows that {@link LocationZoneMapper} reads: the assembly locations or zones of owner
 * parts, with their per-owner configuration and, in the last columns read by
 * {@link PriceSelector}, the owner id and the target id.
 */
public final class TargetQueries {
    private TargetQueries() {
    }

    /**
     * Rows of 27 columns: assembly_locations (0-10), the assembly_configuration flags (11-21),
     * assembly_id (22), location_id (23), then the mirror flags of the location's model link
     * (24-26, false without a link). Ordered by location position.
     */
    public static CursorWrapper queryLocations(AccessorySyncer syncer, Collection<?> ownerIds) {
        SqlBuilder sql = SqlBuilder.create(900);
        sql.select("assembly_locations", false, "_id", "location_type", "name", "guidance", "zones_guidance",
            "internal_id", "tags", "position", "config_target", "v_in_r", "orientation");
        sql.select("assembly_configuration", false, "override", "filterable", "auto_apply_everywhere", "auto_add",
            "removable", "rotatable", "allow_parent_rotation", "allow_shade_panel", "m_t", "l_t_s_t", "a_a_on_mod",
            "assembly_id", "location_id");
        sql.select("assembly_location_link", false, "m_x", "m_y", "m_z");
        sql.from("assembly_configuration");
        sql.join(new SqlQueryBuilder("assembly_locations", "_id", "assembly_configuration", "location_id"));
        sql.join(new SqlQueryBuilder("assembly_location_link", "location_id", "assembly_locations", "_id"),
            " LEFT OUTER JOIN ");
        sql.whereIn("assembly_configuration", "assembly_id", ownerIds);
        sql.orderBy("assembly_locations", "position");
        return database(syncer, ApiEndpointType.ASSEMBLY_LOCATIONS).query(sql.toString(),
            DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING,
            DataType.STRING, DataType.INT, DataType.STRING, DataType.BOOLEAN, DataType.STRING,
            DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN,
            DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN,
            DataType.LONG, DataType.LONG,
            DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN);
    }

    /**
     * Rows of 18 columns: zones (0-8), the dressing_configurations flags (9-15), dressing_id (16)
     * and zone_id (17). Ordered by zone position.
     */
    public static CursorWrapper queryZones(ZoneSyncer syncer, Collection<?> ownerIds) {
        SqlBuilder sql = SqlBuilder.create(700);
        sql.select("zones", false, "_id", "name", "guidance", "material_ids", "position", "config_target",
            "rotation_increment", "v_in_r", "l_u_p_c");
        sql.select("dressing_configurations", false, "override", "filterable", "auto_apply_everywhere", "auto_add",
            "m_t", "l_t_s_t", "a_a_on_mod", "dressing_id", "zone_id");
        sql.from("dressing_configurations");
        sql.join(new SqlQueryBuilder("zones", "_id", "dressing_configurations", "zone_id"));
        sql.whereIn("dressing_configurations", "dressing_id", ownerIds);
        sql.orderBy("zones", "position");
        return database(syncer, ApiEndpointType.ZONES).query(sql.toString(),
            DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING, DataType.INT, DataType.STRING,
            DataType.FLOAT, DataType.BOOLEAN, DataType.BOOLEAN,
            DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN,
            DataType.BOOLEAN,
            DataType.LONG, DataType.LONG);
    }

    private static cache.Database database(EntityWrapper owner, ApiEndpointType type) {
        return owner.instance.config.cacheManager().getTable(type).getDatabase();
    }
}
