/*
 * Joins predicates into one test, run in array order.
 */
package app.search;

import app.functions.Predicate;

/** Passes what every one of its filters passes. */
public final class CombinedFilter implements Predicate {
    private final Predicate[] filters;

    public CombinedFilter(final Predicate... filters) {
        this.filters = filters;
    }

    @Override
    public boolean test(final Object input) {
        // Stops at the first failing filter; with none given, every input passes.
        for (final Predicate filter : filters) {
            if (!filter.test(input)) {
                return false;
            }
        }
        return true;
    }
}
