package app.room;

import app.functions.Mapper;

/**
 * A lookup in a room; kind 0 gives the room's zone placement of the zone id it is applied to
 * (null when the room has none of that name).
 */
public final class RoomCallbacks implements Mapper {
    public final RoomObj room;
    public final int kind;

    public RoomCallbacks(final RoomObj room, final int kind) {
        this.room = room;
        this.kind = kind;
    }

    @Override
    public Object apply(final Object input) {
        switch (kind) {
            case 0:
                return RoomObj.findSpecByNameOf(room, (String) input);
            default:
                throw new IllegalStateException("RoomCallbacks kind " + kind + " is unknown");
        }
    }
}
