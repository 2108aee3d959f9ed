/*
 * Holds the broadcaster-to-listener pairs that configure a binding component, tagged with that
 * component's type id.
 */
package component.binding;

import app.events.EventBroadcaster;
import app.events.Listener;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;

import java.util.HashMap;

public final class BindingTable
extends ScriptConfiguration {
    /**
     * Keyed by broadcaster, so a second put for the same broadcaster replaces its listener.
     */
    public final HashMap<EventBroadcaster, Listener> entries = new HashMap<>();

    public BindingTable() {
        super(BindingComponent.typeId);
    }

    public static HashMap getEntries(BindingTable bindingTable) {
        return bindingTable.entries;
    }
}
