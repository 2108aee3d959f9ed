package objects;

import com.talrerel.toolbox.editiontools.component_manager.ComponentInstance;
import com.talrerel.toolbox.editiontools.component_manager.Entity;

/**
 * The state an entity keeps under {@link ObjectSystem#TYPE_ID}: the entity it belongs to.
 */
public final class ObjectComponent implements ComponentInstance {
    public final Entity entity;

    public ObjectComponent(final Entity entity) {
        this.entity = entity;
    }

    @Override
    public int getTypeId() {
        return ObjectSystem.TYPE_ID;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void dispose() {
    }
}
