package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Per-entity state that a {@link ComponentSystem} creates, told when the entity takes it and lets
 * it go.
 */
public interface ComponentInstance {
    int getTypeId();

    /** Called once the entity keeps this. */
    void onAttach();

    /** Called once the entity no longer keeps this, before {@link #dispose()}. */
    void onDetach();

    void dispose();
}
