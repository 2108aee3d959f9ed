package app.tasks;

import com.talrerel.toolbox.editiontools.component_manager.ComponentDescriptor;
import com.talrerel.toolbox.editiontools.component_manager.ComponentInstance;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import com.talrerel.toolbox.editiontools.component_manager.ComponentSystem;
import com.talrerel.toolbox.editiontools.component_manager.Entity;

/**
 * The system whose state links an entity's ObjectComponent to this system: each entity it is
 * given a descriptor for keeps a {@link SecondaryToolComponent} under {@link #TYPE_ID}. The
 * entity must already carry its ObjectComponent.
 */
public final class OpeningMode extends ComponentSystem {
    public static final int TYPE_ID = ComponentRegistry.register(manager -> new OpeningMode());

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public ComponentInstance createInstance(final Entity entity, final ComponentDescriptor descriptor) {
        return new SecondaryToolComponent(this, entity);
    }
}
