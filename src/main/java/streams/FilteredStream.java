/*
 * Filters lazily. Each iterator walks a fresh iterator of source and skips the values that
 * condition rejects. So condition runs only as far as the caller walks, and it runs again on every
 * new walk.
 */
package streams;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The values of a source that a condition keeps, in their order. */
public final class FilteredStream extends ItemStream {
    public final Condition condition;
    public final Iterable source;

    public FilteredStream(final Condition condition, final Iterable source) {
        this.condition = condition;
        this.source = source;
    }

    @Override
    public Iterator<Object> iterator() {
        final Iterator values = source.iterator();
        return new Iterator<Object>() {
            private Object next;
            private boolean found;

            @Override
            public boolean hasNext() {
                // hasNext looks ahead and holds the kept value in next. found stays true until
                // next hands that value out, so calling hasNext again skips nothing.
                while (!found && values.hasNext()) {
                    final Object value = values.next();
                    if (condition.test(value)) {
                        next = value;
                        found = true;
                    }
                }
                return found;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Clearing found lets the next hasNext search further. For example, source 1, 2, 3
                // with an odd-number condition gives 1, then 3.
                found = false;
                return next;
            }
        };
    }
}
