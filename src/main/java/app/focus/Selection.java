package app.focus;

import app.room.RoomObj;

/**
 * One selection of the focus: the object selected, whether it stands for its whole root room, and
 * whether it is still the current one.
 */
public final class Selection {
    public final RoomObj root;
    private final boolean wholeRoot;
    private boolean active = true;

    public Selection(final RoomObj root, final boolean wholeRoot) {
        this.root = root;
        this.wholeRoot = wholeRoot;
    }

    /** Whether the selection is handled as its whole root room rather than as the object. */
    public boolean coversRoot() {
        return wholeRoot;
    }

    /** False once another selection replaced this one or the focus was dropped. */
    public boolean isActive() {
        return active;
    }

    /** Marks the selection replaced. */
    public void end() {
        active = false;
    }
}
