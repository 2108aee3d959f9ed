package app.events;

import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;

import app.room.RoomObj;
import core.EventHub;

/** Which scene objects the scene's events are about. */
public final class EventBus {
    private EventBus() {
    }

    /** Whether the events of object are sent: it stands under a root that the scene's hub knows. */
    public static boolean accepts(final RoomObj object) {
        final EventHub hub = (EventHub) ComponentManager.get(EventHub.KEY);
        return hub != null && hub.getRoots().contains(object.getRootParent());
    }
}
