package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Per-entity state that links an {@link OpeningMode} to another component of the entity.
 */
public abstract class LinkedComponent implements ComponentInstance {
    public final OpeningMode mode;
    /** The component of the entity that the mode is linked to. */
    public final Object target;

    public LinkedComponent(final OpeningMode mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }
}
