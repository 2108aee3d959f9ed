package app.schema;

/**
 * The photo_versions cache table: one row per version of a photo (its catalogue, the item the
 * photo belongs to, its language and orientation), as PhotoVersionMapper writes them.
 */
public final class PhotoVersionSql {
    public static final String CREATE_TABLE = "CREATE TABLE photo_versions (_id INTEGER PRIMARY KEY,catalog_id INTEGER,"
            + "fileable_type TEXT,fileable_id INTEGER,lang_id INTEGER,orientation TEXT )";

    public static final String CREATE_INDEX =
            "CREATE INDEX photo_versions_fileable_idx ON photo_versions(fileable_type ASC, fileable_id ASC)";

    private PhotoVersionSql() {
    }
}
