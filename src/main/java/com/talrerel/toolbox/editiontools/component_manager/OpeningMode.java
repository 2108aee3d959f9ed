package com.talrerel.toolbox.editiontools.component_manager;

/**
 * A component that draws through the systems it depends on. Entities keep it under
 * {@link #TYPE_ID}.
 */
public abstract class OpeningMode {
    public static final int TYPE_ID = SplashStateMapping.newTypeId();
    private static final int[] NO_TYPES = new int[0];

    /** The type ids of the systems this component draws through. */
    public int[] getDependencies() {
        return NO_TYPES;
    }

    public int getTypeId() {
        return TYPE_ID;
    }
}
