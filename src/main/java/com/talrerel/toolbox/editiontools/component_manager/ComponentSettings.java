package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Settings read by a {@link ComponentType} to create its component.
 */
public abstract class ComponentSettings extends ScriptConfiguration {
    public ComponentSettings(final int typeId) {
        super(typeId);
    }
}
