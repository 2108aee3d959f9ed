package objects;

import com.talrerel.toolbox.editiontools.component_manager.ComponentDescriptor;
import com.talrerel.toolbox.editiontools.component_manager.ComponentInstance;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import com.talrerel.toolbox.editiontools.component_manager.ComponentSystem;
import com.talrerel.toolbox.editiontools.component_manager.Entity;

/**
 * The system of the scene objects: each entity it is given a descriptor for keeps an
 * {@link ObjectComponent} under {@link #TYPE_ID}, which other components of the entity link to.
 */
public final class ObjectSystem extends ComponentSystem {
    public static final int TYPE_ID = ComponentRegistry.register(manager -> new ObjectSystem());

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public ComponentInstance createInstance(final Entity entity, final ComponentDescriptor descriptor) {
        return new ObjectComponent(entity);
    }
}
