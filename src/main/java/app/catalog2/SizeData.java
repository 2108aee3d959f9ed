package app.catalog2;

import app.api.ApiEndpointType;
import app.data.DataLayer;
import app.data.EntityWrapper;
import app.sqlquery.DataType;
import cache.Cursor2;
import com.talrerel.osmose.core.model.objects.server.FCollection;
import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.NotNull;

/**
 * Holds the collections table of the data layer: reads a collection by id (the collection that
 * furnitures.collection_id names) and keeps the ones read until the table changes.
 */
public final class SizeData extends EntityWrapper {
    private final Map<Long, FCollection> collections = new HashMap<>();

    public SizeData(@NotNull DataLayer instance) {
        super(instance);
    }

    @Override
    public void clear() {
        collections.clear();
    }

    /**
     * The collection with that id, with its catalogue; null when the table holds none.
     */
    public FCollection getById(long id) {
        FCollection collection = collections.get(id);
        if (collection != null) {
            return collection;
        }
        try (Cursor2 cursor = instance.config.cacheManager().getTable(ApiEndpointType.COLLECTIONS).getDatabase().query(
            "SELECT catalog_id, name, reference, technical_information FROM collections WHERE _id = ?",
            new String[] {String.valueOf(id)}, DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING)) {
            if (!cursor.moveToNext()) {
                return null;
            }
            Long catalogId = cursor.getLongOrNull(0);
            collection = new FCollection(id, catalogId == null ? null : instance.getCatalogData().getById(catalogId),
                cursor.getStringOrNull(1), cursor.getStringOrNull(2), cursor.getStringOrNull(3));
        }
        collections.put(id, collection);
        return collection;
    }
}
