/*
 * Buffers one accepted element ahead: hasNext reads the source until the condition accepts one,
 * parks it in pending and sets ready; next hands it out through the mapper and clears ready.
 */
package app.func;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.functions.Mapper;
import app.functions.Predicate;

/**
 * Walks a source, keeping the elements that a condition accepts (all of them without a condition)
 * and handing each out mapped.
 */
public final class FilteredIterator implements Iterator {
    private final Iterator source;
    private final Mapper mapper;
    private final Predicate condition;
    private Object pending;
    private boolean ready;

    public FilteredIterator(final Iterator source, final Mapper mapper, final Predicate condition) {
        this.source = source;
        this.mapper = mapper;
        this.condition = condition;
    }

    @Override
    public boolean hasNext() {
        // Stops once an element is parked, so repeated hasNext calls read no further; rejected
        // elements are consumed, e.g. source 1, 2, 3 with an evenness test reads 1 and 2 and parks
        // 2.
        while (!ready && source.hasNext()) {
            final Object candidate = source.next();
            if (condition == null || condition.test(candidate)) {
                pending = candidate;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        final Object element = pending;
        pending = null;
        // The condition tests the raw element; only the one handed out is mapped.
        return mapper.apply(element);
    }
}
