package app.constraints;

import java.util.EnumSet;

import app.functions.Predicate;
import app.manipulation.ManipulationType;
import app.room.Furniture2;

/**
 * The manipulations allowed on a furniture; all of them until some are removed. As a filter it
 * passes the furniture that allow every manipulation of this set.
 */
public class ManipulationSet implements Predicate {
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

    @Override
    public boolean test(final Object input) {
        return input instanceof Furniture2
                && ((ManipulationSet) ((Furniture2) input).manipulations.value).allowed.containsAll(allowed);
    }
}
