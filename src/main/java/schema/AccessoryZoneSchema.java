package schema;

/**
 * Schema of the accessory_zone table: one row per accessory zone override, keyed by the
 * overridden object (object_id, object_type) and the zone it targets (target_id).
 */
public final class AccessoryZoneSchema {
    public static final String CREATE_TABLE = "CREATE TABLE accessory_zone (_id INTEGER PRIMARY KEY,object_id INTEGER,object_type TEXT,target_id INTEGER,name TEXT,guidance TEXT,config_target TEXT,rotation_increment REAL,pos INTEGER )";

    public static final String CREATE_INDEX = "CREATE INDEX accessory_zone_object_idobject_type_idx ON accessory_zone(object_id, object_type )";

    private AccessoryZoneSchema() {
    }
}
