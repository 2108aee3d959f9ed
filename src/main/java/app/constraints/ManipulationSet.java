package app.constraints;

import java.util.EnumSet;

import app.manipulation.ManipulationType;

/**
 * The manipulations allowed on a furniture; all of them until some are removed.
 */
public class ManipulationSet {
    private final EnumSet<ManipulationType> allowed = EnumSet.allOf(ManipulationType.class);

    public boolean contains(final ManipulationType type) {
        return allowed.contains(type);
    }

    public void add(final ManipulationType type) {
        allowed.add(type);
    }

    public boolean remove(final ManipulationType type) {
        return allowed.remove(type);
    }

    public boolean isEmpty() {
        return allowed.isEmpty();
    }
}
