/*
 * Subscribes a wrapper to each configured broadcaster and can pause delivery or unsubscribe
 * everything. dispatchUpdate passes an event to an entry's listener through notifyUpdate, which
 * drops it while enabled is false. enable and disable only flip that flag and leave subscriptions
 * in place. dispose removes every recorded wrapper from its broadcaster.
 */
package component.binding;

import app.events.EventBroadcaster;
import app.events.Listener;
import callbacks.BindingUpdate;
import com.talrerel.toolbox.editiontools.component_manager.ComponentController;
import handlers.UpdateEvent;

import java.util.HashMap;
import java.util.Map;

public final class ComponentBinder
implements ComponentController {
    /**
     * Maps each broadcaster to the wrapper actually registered on it, not the configured listener,
     * so dispose removes the right object.
     */
    public final HashMap<EventBroadcaster, Listener> bindings = new HashMap<>();
    public boolean enabled = true;

    private void notifyUpdate(Map.Entry<EventBroadcaster, Listener> entry, UpdateEvent updateEvent) {
        // Events that arrive while disabled are dropped, not queued.
        if (this.enabled) {
            entry.getValue().onUpdate(updateEvent);
        }
    }

    @Override
    public final void dispose() {
        // Entries stay in bindings after removal, so a second dispose repeats the removeListener
        // calls.
        for (Map.Entry<EventBroadcaster, Listener> entry : this.bindings.entrySet()) {
            entry.getKey().removeListener(entry.getValue());
        }
    }

    @Override
    public final void disable() {
        this.enabled = false;
    }

    @Override
    public final void enable() {
        this.enabled = true;
    }

    @Override
    public final int getTypeId() {
        return BindingComponent.typeId;
    }

    public ComponentBinder(HashMap<EventBroadcaster, Listener> hashMap) {
        // Each listener is wrapped so updates are only forwarded while enabled
        for (Map.Entry<EventBroadcaster, Listener> entry : hashMap.entrySet()) {
            BindingUpdate bindingUpdate = new BindingUpdate(2, this, entry);
            entry.getKey().addListener(bindingUpdate);
            this.bindings.put(entry.getKey(), bindingUpdate);
        }
    }

    /**
     * Takes the binder explicitly so callers outside the instance can reach the private
     * notifyUpdate.
     */
    public static void dispatchUpdate(ComponentBinder componentBinder, Map.Entry entry, UpdateEvent updateEvent) {
        componentBinder.notifyUpdate(entry, updateEvent);
    }
}
