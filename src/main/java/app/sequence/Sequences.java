package app.sequence;

import java.util.Comparator;
import java.util.Iterator;

import app.functions.Combiner;
import app.functions.Predicate;

/**
 * Eager operations on any iterable of the scene.
 */
public final class Sequences {
    private Sequences() {
    }

    /** Folds the elements into initial, in order. */
    public static Object fold(final Iterable source, final Combiner combiner, final Object initial) {
        Object accumulated = initial;
        for (final Object element : source) {
            accumulated = combiner.combine(accumulated, element);
        }
        return accumulated;
    }

    /** The smallest element according to comparator (the first of equals), or null when empty. */
    public static Object min(final Iterable source, final Comparator comparator) {
        final Iterator iterator = source.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Object best = iterator.next();
        while (iterator.hasNext()) {
            final Object candidate = iterator.next();
            if (comparator.compare(candidate, best) < 0) {
                best = candidate;
            }
        }
        return best;
    }

    /** The largest element according to comparator (the first of equals), or null when empty. */
    public static Object max(final Iterable source, final Comparator comparator) {
        return min(source, comparator.reversed());
    }

    /** The first element that condition accepts, or null. */
    public static Object find(final Predicate condition, final Iterable source) {
        for (final Object element : source) {
            if (condition.test(element)) {
                return element;
            }
        }
        return null;
    }

    public static boolean contains(final Iterable source, final Object value) {
        for (final Object element : source) {
            if (value == null ? element == null : value.equals(element)) {
                return true;
            }
        }
        return false;
    }
}
