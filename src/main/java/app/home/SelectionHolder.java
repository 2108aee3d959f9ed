package app.home;

import java.util.LinkedHashSet;

/**
 * Holds a {@link LinkedHashSet} collection.
 */
public final class SelectionHolder {
    /**
     * The held elements, in insertion order.
     */
    public final LinkedHashSet selected = new LinkedHashSet<>();
}
