package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Describes the state a {@link ComponentSystem} creates for an entity.
 */
public abstract class ComponentDescriptor extends ScriptConfiguration {
    public ComponentDescriptor(final int typeId) {
        super(typeId);
    }
}
