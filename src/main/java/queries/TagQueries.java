package queries;

import app.data.CursorWrapper;
import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.interfaces.Taggable;

import java.util.Collection;

/**
 * Calls of {@link TagQueryProvider#query} where the arguments flagged in {@code mask} take their
 * defaults: bit 0 the catalogue (none: every catalogue), bit 3 the sorting (none: by name).
 */
public final class TagQueries {
    private TagQueries() {
    }

    public static CursorWrapper query$default(TagQueryProvider provider, Long catalogId, Taggable.TaggableType type,
                                              Collection<?> taggableIds, SortingOrder sorting, int mask, Object marker) {
        if ((mask & 1) != 0) {
            catalogId = null;
        }
        if ((mask & 8) != 0) {
            sorting = null;
        }
        return provider.query(catalogId, type, taggableIds, sorting);
    }
}
