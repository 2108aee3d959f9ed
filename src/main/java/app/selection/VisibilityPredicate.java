/*
 * Filters markers by visibility for SelectionManager, choosing between POI and room markers by
 * context.
 */
package app.selection;

import app.filters.ObjectFilter;
import poi.ObjectHandle;
import app.markers.RoomMarker;

public final class VisibilityPredicate implements ObjectFilter {
    /**
     * 0 filters POI markers, any other value filters room markers.
     */
    public final int context;
    public final boolean visibility;

    public VisibilityPredicate(boolean visibility, int context) {
        this.context = context;
        this.visibility = visibility;
    }

    @Override
    public final boolean test(final Object o) {
        final int context = this.context;
        final boolean visibility = this.visibility;
        switch (context) {
            case 0:
                return VisibilitySelector.matchesPoiVisibility(visibility, (ObjectHandle) o);
            default:
                return VisibilitySelector.matchesRoomVisibility(visibility, (RoomMarker) o);
        }
    }
}
