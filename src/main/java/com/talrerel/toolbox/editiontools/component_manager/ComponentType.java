package com.talrerel.toolbox.editiontools.component_manager;

/**
 * A system that creates a component for an entity from settings.
 */
public abstract class ComponentType extends ReportOptions {
    /** Creates the component for entity from settings, or null for none. */
    public abstract Component create(Entity entity, ComponentSettings settings);

    /** owner must be an {@link Entity} and configuration some {@link ComponentSettings}. */
    @Override
    public final Object createController(final Companion owner, final ScriptConfiguration configuration) {
        return create((Entity) owner, (ComponentSettings) configuration);
    }
}
