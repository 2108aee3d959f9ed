package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Base of the entities: scene objects that the {@link Entities} helpers create components for
 * and destroy.
 */
public abstract class EntityBase extends ComponentHolder {
    protected EntityBase(final Companion parent) {
        super(parent);
    }
}
