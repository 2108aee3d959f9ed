package com.talrerel.toolbox.editiontools.component_manager;

/**
 * What a system creates for an entity and the entity keeps under the system's type id.
 */
public interface ComponentController {
    /** The type id of the system that created this, under which the entity keeps it. */
    int getTypeId();

    void enable();

    void disable();

    /** Releases what this holds; called once the entity no longer keeps it. */
    void dispose();
}
