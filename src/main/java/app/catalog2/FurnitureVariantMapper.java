/*
 * Maps a cursor row to a CategoryQuery that pairs a furniture id with a FurnitureVariant, taking
 * the variant's catalog from that furniture's entry in the supplied map.
 */
package app.catalog2;

import app.data.DataLayer;
import app.data.EntityWrapper;
import cache.Cursor2;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.objects.server.FurnitureVariant;
import kotlin.jvm.internal.Intrinsics;
import app.util.CategoryQuery;
import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;

public final class FurnitureVariantMapper extends EntityWrapper {
    public FurnitureVariantMapper(@NotNull DataLayer instance) {
        super(instance);
    }

    /**
     * Column 0 is the owning furniture id and must be non-null. Column 1 is the displayable flag,
     * and columns 2 to 5 give the variant id, two strings and an int. MapsKt.getValue throws
     * NoSuchElementException for an id that is not a key, so every furniture the rows refer to
     * must already be in the map.
     */
    public static CategoryQuery mapFurnitureVariant(Cursor2 cursor, LinkedHashMap map) {
        Long longOrNull = cursor.getLongOrNull(0);
        Intrinsics.checkNotNull(longOrNull);
        long longValue = longOrNull.longValue();
        boolean displayable = cursor.getBoolean(1);
        Catalog catalog = ((Furniture) kotlin.collections.MapsKt.getValue(map, longValue)).catalog();
        Intrinsics.checkNotNullExpressionValue(catalog, "furnitureById.getValue(furnitureId).catalog()");
        return new CategoryQuery(longValue, new FurnitureVariant(cursor.getLong(2), catalog, cursor.getStringOrEmpty(3), cursor.getStringOrEmpty(4), cursor.getInt(5), displayable));
    }
}
