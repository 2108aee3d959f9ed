package app.sequence;

import java.util.Comparator;
import java.util.Iterator;

import app.collections.FlagSet;
import app.filters.FilterableCollection;
import app.functions.Combiner;
import app.functions.Mapper;
import app.functions.Predicate;

/**
 * A lazy sequence of objects: filtering and mapping give new sequences that read this one each
 * time they are walked.
 */
public abstract class Sequence implements Iterable, sequence.Sequence, FilterableCollection {
    /** The elements that condition accepts. */
    public Sequence filter(final Predicate condition) {
        return new FilteredIterable(condition, this);
    }

    /** Each element mapped by mapper. */
    public Sequence map(final Mapper mapper) {
        return new MappedIterable(mapper, this);
    }

    /** Folds the elements into initial, in order; returns the last accumulated value. */
    public Object reduce(final Combiner combiner, final Object initial) {
        return Sequences.fold(this, combiner, initial);
    }

    /** The first element that condition accepts, or null. */
    public Object first(final Predicate condition) {
        return Sequences.find(condition, this);
    }

    /** The first element, or null when empty. */
    public Object first() {
        final Iterator iterator = iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public boolean any(final Predicate condition) {
        return Sequences.find(condition, this) != null;
    }

    public boolean all(final Predicate condition) {
        for (final Object element : this) {
            if (!condition.test(element)) {
                return false;
            }
        }
        return true;
    }

    public boolean contains(final Object value) {
        return Sequences.contains(this, value);
    }

    public boolean isEmpty() {
        return !iterator().hasNext();
    }

    public int count() {
        int count = 0;
        for (final Iterator iterator = iterator(); iterator.hasNext(); iterator.next()) {
            count++;
        }
        return count;
    }

    public Object min(final Comparator comparator) {
        return Sequences.min(this, comparator);
    }

    /** The elements, copied into a new array. */
    public FlagSet toArray() {
        return new FlagSet(this);
    }
}
