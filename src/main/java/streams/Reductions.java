package streams;

import java.util.Comparator;
import java.util.Iterator;

/** Reduces a sequence to one value. */
public final class Reductions {
    private Reductions() {
    }

    /** The greatest value of values by comparator (the first of equal ones); null when empty. */
    public static Object select(final Iterable values, final Comparator comparator) {
        Object best = null;
        boolean first = true;
        for (final Object value : values) {
            if (first || comparator.compare(value, best) > 0) {
                best = value;
                first = false;
            }
        }
        return best;
    }

    /** seed combined with each value in turn. */
    public static Object fold(final Iterable values, final Reducer reducer, final Object seed) {
        Object result = seed;
        for (final Object value : values) {
            result = reducer.combine(result, value);
        }
        return result;
    }

    /**
     * The first value combined with each next one in turn. An empty sequence (of the sums this is
     * used for) reduces to 0.
     */
    public static Object reduce(final Iterable values, final Reducer reducer) {
        final Iterator iterator = values.iterator();
        if (!iterator.hasNext()) {
            return 0.0f;
        }
        Object result = iterator.next();
        while (iterator.hasNext()) {
            result = reducer.combine(result, iterator.next());
        }
        return result;
    }
}
