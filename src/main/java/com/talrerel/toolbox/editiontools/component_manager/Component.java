package com.talrerel.toolbox.editiontools.component_manager;

/**
 * A component kept by an entity under its type.
 */
public interface Component extends ComponentController {
    /** The key the entity keeps this under: the type id of its system. */
    default int getType() {
        return getTypeId();
    }
}
