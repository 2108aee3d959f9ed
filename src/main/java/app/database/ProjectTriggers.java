/*
 * Builds one SQLite trigger statement at class initialization by joining a StringBuilder prefix,
 * Taggable.TaggableType.PROJECT.dbValue and a closing suffix with TextFormatter.concat.
 */
package app.database;

import app.text.TextFormatter;

import com.talrerel.osmose.core.model.interfaces.Taggable;

public abstract class ProjectTriggers {
    /**
     * After a project row is deleted, the trigger removes the local_tag_link rows whose
     * taggable_id equals the deleted _id and whose taggable_type equals the PROJECT dbValue. IF
     * NOT EXISTS lets the statement run again without error.
     */
    public static final String projectDeleteTrigger =
        TextFormatter.concat(
            new StringBuilder("CREATE TRIGGER IF NOT EXISTS project_delete_cleanup AFTER DELETE ON project BEGIN DELETE FROM local_tag_link WHERE taggable_id = old._id AND taggable_type = \""),
            Taggable.TaggableType.PROJECT.dbValue,"\"; END;"
        );
}
