package com.talrerel.toolbox.editiontools.component_manager;

/**
 * What a system needs to create a component for an entity. Adding a configuration to an entity
 * has the system registered under {@link #typeId} create the component.
 */
public abstract class ScriptConfiguration {
    public final int typeId;

    public ScriptConfiguration(final int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
