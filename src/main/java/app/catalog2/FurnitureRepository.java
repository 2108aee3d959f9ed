/*
 * Reads one predefined project row by id from the cache database, resolves its catalog, then looks
 * up the project's documents and attaches them.
 */
package app.catalog2;

import app.api.ApiEndpointType;
import app.data.DataLayer;
import app.data.EntityWrapper;
import app.sqlquery.DataType;
import cache.Cursor2;
import com.talrerel.osmose.core.model.enums.documents.FileableType;
import com.talrerel.osmose.core.model.objects.server.Document;
import com.talrerel.osmose.core.model.objects.server.PredefinedProject;
import java.util.Collections;
import org.jetbrains.annotations.NotNull;

/**
 * The predefined projects of the catalogue (its predefined_projects table), bound to the given
 * DataLayer.
 */
public final class FurnitureRepository extends EntityWrapper {
    public FurnitureRepository(@NotNull DataLayer instance) {
        super(instance);
    }

    /** The predefined project of that id with its project file, or null when the catalogue has none. */
    public PredefinedProject getById(long id) {
        // try-with-resources closes the cursor on every path, including the early null return. The
        // id is bound as a string; catalog_id is read as LONG and reference as STRING.
        try (Cursor2 cursor = instance.getSource().cacheManager().getTable(ApiEndpointType.PREDEFINED_PROJECT).getDatabase()
                .query("SELECT catalog_id, reference FROM predefined_projects WHERE _id = ?", new String[] {String.valueOf(id)}, DataType.LONG, DataType.STRING)) {
            if (!cursor.moveToNext()) {
                return null;
            }
            // A null catalog_id produces a project with a null catalog, and no catalog lookup is
            // made.
            Long catalogId = cursor.getLongOrNull(0);
            PredefinedProject project = new PredefinedProject(id, catalogId == null ? null : instance.getCatalogData().getById(catalogId), cursor.getString(1));
            // Documents are searched with the PREDEFINED_PROJECT fileable type, an empty first set
            // and this project's id as the only id, and each match is added in the order returned.
            for (Document document : instance.getDocumentData().findDocuments(FileableType.PREDEFINED_PROJECT.serverValue(), Collections.emptySet(), Collections.singleton(id))) {
                project.addDocument(document);
            }
            return project;
        }
    }
}
