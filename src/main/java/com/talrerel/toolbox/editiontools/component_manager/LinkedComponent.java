package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Per-entity state that links the {@link ComponentSystem} that created it to another component of
 * the entity.
 */
public abstract class LinkedComponent implements ComponentInstance {
    public final ComponentSystem mode;
    /** The component of the entity that the mode is linked to. */
    public final Object target;

    public LinkedComponent(final ComponentSystem mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }
}
