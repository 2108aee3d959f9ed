package com.talrerel.osmose.visualization.gdxengine.basics3d.model;

import app.collections.FlagSet;
import physics.PhysicMode;

/**
 * An object that takes part in collisions, in the way its physic mode says.
 */
public interface PhysicBody {
    PhysicMode getPhysicMode();

    void setPhysicMode(PhysicMode physicMode);

    /** True when body's physic mode is one of modes. */
    static boolean matchesFlags(final FlagSet modes, final PhysicBody body) {
        return modes.contains(body.getPhysicMode());
    }
}
