package app.room;

import app.display.DisplaySettings;

/** How a room's tree is shown and selected: its UI, and whether a selection reaches its leaves. */
public final class RoomOptions {
    public final DisplaySettings display;
    /** Whether a selection goes down to the leaf furnitures under the room. */
    public final boolean recursive;

    public RoomOptions(final DisplaySettings display, final boolean recursive) {
        this.display = display;
        this.recursive = recursive;
    }
}
