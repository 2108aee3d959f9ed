/*
 * Maps one cursor row into a Video and pairs it, in a CategoryQuery, with the owner id read from
 * column 0.
 */
package app.catalog2;

import app.data.DataLayer;
import app.data.EntityWrapper;
import cache.Cursor2;
import com.talrerel.osmose.core.model.objects.server.Video;
import app.util.CategoryQuery;
import org.jetbrains.annotations.NotNull;

public final class VideoMapper extends EntityWrapper {
    public VideoMapper(@NotNull DataLayer instance) {
        super(instance);
    }

    /**
     * Columns 1 to 5 give the video id, the catalog id resolved through catalog data, the name,
     * the reference and the position; the caller's temp-data object is filled before the Video is
     * built.
     */
    public final CategoryQuery mapVideo(Cursor2 cursor, Video.VideoTempData tempData) {
        long ownerId = cursor.getLong(0);
        tempData.id = Long.valueOf(cursor.getLong(1));
        tempData.catalog = this.instance.getCatalogData().getById(cursor.getLong(2));
        tempData.name = cursor.getStringOrEmpty(3);
        tempData.reference = cursor.getStringOrEmpty(4);
        tempData.position = Integer.valueOf(cursor.getInt(5));
        return new CategoryQuery(ownerId, new Video(tempData));
    }
}
