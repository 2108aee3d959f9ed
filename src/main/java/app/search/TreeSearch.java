package app.search;

import app.functions.Predicate;
import app.room.RoomTraversal;

/** Finds objects in a room tree, nearest levels first. */
public final class TreeSearch {
    private TreeSearch() {
    }

    /** The first object of the traversal that filter passes; null when none does. */
    public static Object findFirst(final RoomTraversal traversal, final Predicate filter) {
        for (final Object item : traversal) {
            if (filter.test(item)) {
                return item;
            }
        }
        return null;
    }
}
