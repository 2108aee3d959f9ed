package app.sequence;

import java.util.Iterator;

import app.functions.Predicate;

/**
 * The elements of a source that a condition accepts, tested when they are read.
 */
public class FilteredIterable extends Sequence {
    public final Predicate condition;
    public final Iterable source;

    public FilteredIterable(final Predicate condition, final Iterable source) {
        this.condition = condition;
        this.source = source;
    }

    /** A {@link sequence.FilteredIterator}: each hasNext moves on to the next accepted element. */
    @Override
    public Iterator iterator() {
        return new sequence.FilteredIterator(condition, source.iterator());
    }
}
