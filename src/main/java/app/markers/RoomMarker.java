package app.markers;

/**
 * A room shown or hidden in the selection's view.
 */
public interface RoomMarker {
    /** True while the room is shown. */
    boolean getVisibility();
}
