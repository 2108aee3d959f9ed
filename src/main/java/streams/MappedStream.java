/*
 * Maps lazily. Each iterator wraps a fresh iterator of source, and mapper runs once per value as
 * next is called, so each walk maps again.
 */
package streams;

import java.util.Iterator;

/** The values of a source, each mapped by a mapper as it is walked. */
public final class MappedStream extends ItemStream {
    public final Mapper mapper;
    public final Iterable source;

    public MappedStream(final Mapper mapper, final Iterable source) {
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    public Iterator<Object> iterator() {
        final Iterator values = source.iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                // No look-ahead is needed, since mapping keeps the count. For example, source 1, 2
                // with doubling gives 2, 4.
                return values.hasNext();
            }

            @Override
            public Object next() {
                return mapper.apply(values.next());
            }
        };
    }
}
