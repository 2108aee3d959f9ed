package com.talrerel.toolbox.editiontools.component_manager;

/**
 * An entity of the scene: it keeps the components that systems create for it.
 */
public class Entity extends EntityBase {
    public Entity(final Companion parent) {
        super(parent);
    }
}
