/*
 * Turns one fifteen-column cursor row into a ServerCapture. It fills the caller's temp-data object
 * column by column, resolves the catalog by id and the parent from the category map, builds the
 * capture and saves it through the document data accessor. Parent sorting stays on only when
 * exactly one category was supplied.
 */
package app.catalog2;

import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.data.EntityWrapper;
import cache.Cursor2;
import com.talrerel.osmose.core.model.objects.server.Category;
import com.talrerel.osmose.core.model.objects.server.ServerCapture;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

public final class CaptureMapper extends EntityWrapper {
    public CaptureMapper(@NotNull DataLayer instance) {
        super(instance);
    }

    /**
     * Column layout: 0 id, 1 name, 2 description, 3 catalog id, 4 and 5 focal length and sensor
     * height, 6 to 8 position, 9 to 12 rotation, 13 position index, 14 parent category id.
     */
    public final ServerCapture mapCapture(Cursor2 cursor, Map<Long, Category> categories, ServerCapture.ServerCaptureTempData tempData) {
        tempData.id = Long.valueOf(cursor.getLong(0));
        tempData.name = cursor.getStringOrEmpty(1);
        tempData.description = cursor.getStringOrEmpty(2);
        tempData.catalog = this.instance.getCatalogData().getById(cursor.getLong(3));
        tempData.focalLength = cursor.getDecimalOrZero(4);
        tempData.sensorHeight = cursor.getDecimalOrZero(5);
        tempData.positionX = cursor.getDecimalOrZero(6);
        tempData.positionY = cursor.getDecimalOrZero(7);
        tempData.positionZ = cursor.getDecimalOrZero(8);
        tempData.rotationW = cursor.getDecimalOrZero(9);
        tempData.rotationX = cursor.getDecimalOrZero(10);
        tempData.rotationY = cursor.getDecimalOrZero(11);
        tempData.rotationZ = cursor.getDecimalOrZero(12);
        tempData.position = Integer.valueOf(cursor.getInt(13));
        // A parent id that is not a key of the map gives a null parent, because Map.get returns
        // null for an absent key.
        tempData.parent = categories.get(Long.valueOf(cursor.getLong(14)));
        ServerCapture serverCapture = new ServerCapture(tempData);
        DataLayerAccessorsKt.getDocumentData().save(serverCapture);
        // The capture is saved before this check. With exactly one category in the map it keeps
        // parent sorting; an empty map, or one with two or more categories, disables it.
        if (categories.size() != 1) {
            serverCapture.disableParentSorting();
        }
        return serverCapture;
    }
}
