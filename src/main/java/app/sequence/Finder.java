package app.sequence;

import app.functions.Predicate;

/**
 * Looks for elements of an iterable that a condition accepts.
 */
public final class Finder {
    private Finder() {
    }

    /** The first element that condition accepts, or null. */
    public static Object find(final Predicate condition, final Iterable source) {
        return Sequences.find(condition, source);
    }

    /** Same as {@link #find(Predicate, Iterable)}. */
    public static Object findFirst(final Predicate condition, final Iterable source) {
        return Sequences.find(condition, source);
    }

    /** True when condition accepts at least one element. */
    public static boolean any(final Iterable source, final Predicate condition) {
        return Sequences.find(condition, source) != null;
    }
}
