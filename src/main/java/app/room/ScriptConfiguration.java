package app.room;

import app.events.Listener;
import transforms.TransformComponent;

/**
 * A listener of a room; kind 1 moves the room's world offset along with its transform each time
 * the transform is set.
 */
public final class ScriptConfiguration implements Listener {
    public final int kind;
    public final RoomObj room;

    public ScriptConfiguration(final int kind, final RoomObj room) {
        this.kind = kind;
        this.room = room;
    }

    @Override
    public void onUpdate(final Object object) {
        switch (kind) {
            case 1:
                RoomObj.updateOffset(room, ((TransformComponent) object).matrix);
                return;
            default:
                throw new IllegalStateException("ScriptConfiguration kind " + kind + " is unknown");
        }
    }
}
