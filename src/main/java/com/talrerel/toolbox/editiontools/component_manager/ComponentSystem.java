package com.talrerel.toolbox.editiontools.component_manager;

/**
 * A system that keeps a {@link ComponentInstance} on each entity it is given a descriptor for,
 * and watches the components of other types.
 */
public abstract class ComponentSystem extends ReportOptions {
    private static final int[] NO_TYPES = new int[0];

    /** The type ids of the components this system watches. */
    public int[] getObservedIds() {
        return NO_TYPES;
    }

    /** Creates the state of this system for entity, from descriptor. */
    public abstract ComponentInstance createInstance(Entity entity, ComponentDescriptor descriptor);

    /** Releases what the system holds; called when it is disposed. */
    public void release() {
    }

    /** owner must be an {@link Entity} and configuration a {@link ComponentDescriptor}. */
    @Override
    public final Object createController(final Companion owner, final ScriptConfiguration configuration) {
        return createInstance((Entity) owner, (ComponentDescriptor) configuration);
    }

    @Override
    public void dispose() {
        release();
        super.dispose();
    }
}
