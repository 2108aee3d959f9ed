package schema;

/**
 * Schema of the accessory_location table: one row per accessory location override, keyed by the
 * overridden object (object_id, object_type) and the location it targets (target_id).
 */
public final class AccessoryLocationSchema {
    public static final String CREATE_TABLE = "CREATE TABLE accessory_location (_id INTEGER PRIMARY KEY,object_id INTEGER,object_type TEXT,target_id INTEGER,name TEXT,guidance TEXT,config_target TEXT,pos INTEGER,rotation_increment INTEGER )";

    public static final String CREATE_INDEX = "CREATE INDEX accessory_location_object_idobject_type_idx ON accessory_location(object_id, object_type )";

    private AccessoryLocationSchema() {
    }
}
