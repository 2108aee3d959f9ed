package app.room;

import asset.ScriptedArea;

/**
 * A shade could not be applied to a room: the area that was being applied, the room, and why.
 */
public class ShadeException extends RuntimeException {
    public final ScriptedArea area;
    public final RoomObj room;

    public ShadeException(final ScriptedArea area, final RoomObj room, final Throwable cause, final String detail) {
        super("Cannot apply " + (area == null ? "shade" : area.name) + " to " + room
                + (detail == null ? "" : ": " + detail), cause);
        this.area = area;
        this.room = room;
    }
}
