package app.schema;

/**
 * The video_versions cache table: one row per version of a video (its catalogue, the video, its
 * language and orientation), as VideoVersionMapper writes them.
 */
public final class VideoVersionSql {
    public static final String CREATE_TABLE = "CREATE TABLE video_versions (_id INTEGER PRIMARY KEY,catalog_id INTEGER,"
            + "fileable_type TEXT,fileable_id INTEGER,lang_id INTEGER,orientation TEXT )";

    public static final String CREATE_INDEX =
            "CREATE INDEX video_versions_fileable_idx ON video_versions(fileable_type ASC, fileable_id ASC)";

    private VideoVersionSql() {
    }
}
