/*
 * Presents a source's elements lazily transformed: each iterator call opens a fresh source
 * iterator, and the mapper runs only when next reads an element, never in hasNext.
 */
package app.sequence;

import java.util.Iterator;

import app.functions.Mapper;

/**
 * The elements of a source, each mapped when it is read.
 */
public class MappedIterable extends Sequence {
    public final Mapper mapper;
    public final Iterable source;

    public MappedIterable(final Mapper mapper, final Iterable source) {
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        final Iterator iterator = source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Object next() {
                // The mapper runs again on every walk, and its results are not kept.
                return mapper.apply(iterator.next());
            }
        };
    }
}
