package com.talrerel.toolbox.editiontools.component_manager;

/**
 * A system: it creates the components of its type id for the entities that are given a
 * configuration of that type id.
 */
public abstract class ReportOptions {
    private static final int[] NO_TYPES = new int[0];

    /** The type id this system was registered under. */
    public abstract int getTypeId();

    /** The type ids of the systems that must exist before this one. */
    public int[] getRequiredTypes() {
        return NO_TYPES;
    }

    /**
     * Creates the component of this system for owner.
     *
     * @return the component the owner keeps under {@link #getTypeId()}, or null for none
     */
    public abstract Object createController(Companion owner, ScriptConfiguration configuration);

    /** Called when an entity no longer keeps a component that this system created. */
    protected void onRemoved(final Object component) {
    }

    /** Releases this system; the next request for its type id creates a new one. */
    public void dispose() {
        SplashStateMapping.remove(getTypeId(), this);
    }
}
