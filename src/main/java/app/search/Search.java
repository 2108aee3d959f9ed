package app.search;

import app.functions.Predicate;
import app.room.ItemWalker;

/** Finds objects of the scene along a walk. */
public final class Search {
    private Search() {
    }

    /** The first object of walker's walk that filter passes; null when none does. */
    public static Object find(final Predicate filter, final ItemWalker walker) {
        for (final Object item : walker) {
            if (filter.test(item)) {
                return item;
            }
        }
        return null;
    }
}
