package app.search;

import app.functions.Predicate;

/** Tests first, and only what first passes goes on to next. */
public final class ChainedFilter implements Predicate {
    private final Predicate first;
    private final Predicate next;

    public ChainedFilter(final Predicate first, final Predicate next) {
        this.first = first;
        this.next = next;
    }

    @Override
    public boolean test(final Object input) {
        return first.test(input) && next.test(input);
    }
}
