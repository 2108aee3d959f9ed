/*
 * Wraps an engine as an entity component, with an enabled flag that enable and disable switch;
 * disposing empties the engine's items.
 */
package modeling;

import com.talrerel.toolbox.editiontools.component_manager.Component;

import engine.Engine;

/** Gives an entity its modelling engine, whose items the entity's dimensions measure. */
public class EngineComponent implements Component {
    public final Engine engine;
    private boolean enabled = true;

    public EngineComponent(final Engine engine) {
        this.engine = engine;
    }

    @Override
    public int getTypeId() {
        // The id comes from EngineComponentType, registered once when that class loads.
        return EngineComponentType.TYPE;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void dispose() {
        // Leaves enabled unchanged; any other holder of this engine sees its items emptied too.
        engine.items.clear();
    }
}
