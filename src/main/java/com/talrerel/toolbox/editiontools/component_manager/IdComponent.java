package com.talrerel.toolbox.editiontools.component_manager;

/**
 * A configuration that carries nothing but the type id: the system registered under that id
 * creates the component from the entity alone.
 */
public final class IdComponent extends ScriptConfiguration {
    public IdComponent(final int typeId) {
        super(typeId);
    }
}
