/*
 * Records the given bookmark event through the shared TimingStore instance for each furniture item
 * passed through a mapping stream, returning Unit because the result carries no data.
 */
package app.bookmarks;

import app.analytics.EventMode;
import app.analytics.TimingStore;

import com.talrerel.osmose.core.model.objects.server.Furniture;

import functions.Mapper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FurnitureBookmarkMapper implements Mapper {
    public final EventMode action;

    public FurnitureBookmarkMapper(EventMode action) {
        this.action = action;
    }

    public final Object apply(Object value) {
        final Furniture furniture = (Furniture) value;
        Intrinsics.checkNotNullParameter(furniture, "furniture");
        TimingStore.getInstance().track(action, furniture);
        return Unit.INSTANCE;
    }
}
