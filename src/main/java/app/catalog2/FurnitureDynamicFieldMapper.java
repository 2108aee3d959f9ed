/*
 * Maps one cursor row into a FurnitureDynamicField through its temp-data object, using a static
 * method that reads no instance state; the constructor only binds a DataLayer.
 */
package app.catalog2;

import app.data.DataLayer;
import app.data.EntityWrapper;
import cache.Cursor2;
import com.talrerel.osmose.core.model.objects.server.FurnitureDynamicField;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FurnitureDynamicFieldMapper extends EntityWrapper {
    public FurnitureDynamicFieldMapper(@NotNull DataLayer instance) {
        super(instance);
    }

    /**
     * Column 2 is not read. Columns 1 and 3 must hold non-null ids, or checkNotNull throws. The
     * text and numeric values come from columns 4 and 5.
     */
    public static FurnitureDynamicField mapDynamicField(Cursor2 cursor, FurnitureDynamicField.FurnitureDynamicFieldTempData tempData) {
        tempData.id = Long.valueOf(cursor.getLong(0));
        Long furnitureId = cursor.getLongOrNull(1);
        Intrinsics.checkNotNull(furnitureId);
        tempData.furnitureId = furnitureId;
        Long dynamicFieldItemId = cursor.getLongOrNull(3);
        Intrinsics.checkNotNull(dynamicFieldItemId);
        tempData.dynamicFieldItemId = dynamicFieldItemId;
        tempData.textValue = cursor.getString(4);
        tempData.numericValue = cursor.getDecimal(5);
        return new FurnitureDynamicField(tempData);
    }
}
