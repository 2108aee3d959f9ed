/*
 * A growable list kept as a public array plus a count. Slots 0 to size-1 hold the elements in
 * order, and every slot from size on stays null, which add, insert, removeIndex, pop, clear and
 * resize all keep. Index checks run against size, and a full array grows by about 1.75 times. The
 * iterator, equals, hashCode and toString walk only the live range. Because items and size are
 * public, outside code can read and write them directly and must keep the same rule.
 */
package arrays;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.filters.FilterableCollection;
import app.functions.Predicate;
import app.sequence.FilteredIterable;
import app.sequence.Sequence;

/**
 * An ordered, growable array whose backing array and size the engine reads directly
 * ({@code items[i]} for {@code i < size}), as libGDX's own Array does.
 */
public class InnerArray<T> implements Iterable<T>, FilterableCollection {
    /**
     * The capacity is items.length; only the first size slots are elements.
     */
    public T[] items;
    public int size;

    public InnerArray() {
        this(16);
    }

    @SuppressWarnings("unchecked")
    public InnerArray(final int capacity) {
        // A negative capacity is treated as 0, and the first add then grows the array to 8 slots.
        // A generic array can't be made directly, so an Object[] is cast to T[]; its runtime type
        // stays Object[], and assigning items to a variable of a concrete array type such as
        // String[] throws ClassCastException.
        items = (T[]) new Object[Math.max(capacity, 0)];
    }

    /** Holds the elements of iterable, in its order. */
    public InnerArray(final Iterable<? extends T> iterable) {
        this(16);
        for (final T item : iterable) {
            add(item);
        }
    }

    /** Holds the given elements, in their order. */
    @SafeVarargs
    public InnerArray(final T... values) {
        this(values.length);
        for (final T value : values) {
            add(value);
        }
    }

    public void add(final T value) {
        if (size == items.length) {
            // The new capacity is max(8, size * 1.75 truncated): 16 grows to 28 and 28 to 49. For
            // a one-slot array, 1 * 1.75 truncates to 1, which would leave no room for the new
            // element, so the floor of 8 is needed.
            resize(Math.max(8, (int) (size * 1.75f)));
        }
        items[size++] = value;
    }

    public void addAll(final InnerArray<? extends T> other) {
        for (int i = 0; i < other.size; i++) {
            add(other.items[i]);
        }
    }

    public void addAll(final Iterable<? extends T> other) {
        for (final T value : other) {
            add(value);
        }
    }

    public void addAll(final T[] values) {
        for (final T value : values) {
            add(value);
        }
    }

    public T get(final int index) {
        // Only the upper bound is checked here; a negative index fails at the array access itself,
        // with ArrayIndexOutOfBoundsException.
        if (index >= size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
        return items[index];
    }

    public void set(final int index, final T value) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
        items[index] = value;
    }

    public void insert(final int index, final T value) {
        if (index > size) {
            throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + size);
        }
        if (size == items.length) {
            resize(Math.max(8, (int) (size * 1.75f)));
        }
        // Shifts items[index..size-1] up one slot to open a gap. With size 3 and index 1, the
        // elements at 1 and 2 move to 2 and 3, then the value goes in at 1. An index equal to size
        // moves nothing and appends.
        System.arraycopy(items, index, items, index + 1, size - index);
        size++;
        items[index] = value;
    }

    /** Index of the first element equal to value, or -1. */
    public int indexOf(final Object value) {
        for (int i = 0; i < size; i++) {
            if (value == null ? items[i] == null : value.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(final Object value) {
        return indexOf(value) >= 0;
    }

    /** Removes the first element equal to value; false when there is none. */
    public boolean remove(final Object value) {
        final int index = indexOf(value);
        if (index < 0) {
            return false;
        }
        removeIndex(index);
        return true;
    }

    /** Same as {@link #remove(Object)}. */
    public boolean removeValue(final Object value) {
        return remove(value);
    }

    /** Removes and returns the element at index. */
    public T remove(final int index) {
        return removeIndex(index);
    }

    public T removeIndex(final int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
        final T value = items[index];
        size--;
        // With size 5 and index 1, size drops to 4 and the 3 elements at 2..4 move down to 1..3.
        // Slot 4 is then cleared, so the array keeps no reference to the removed element and the
        // slots past size stay null.
        System.arraycopy(items, index + 1, items, index, size - index);
        items[size] = null;
        return value;
    }

    /** Removes and returns the last element. */
    public T pop() {
        if (size == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        final T value = items[--size];
        items[size] = null;
        return value;
    }

    /** The last element, left in place. */
    public T peek() {
        if (size == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return items[size - 1];
    }

    /** The first element, or null when empty. */
    public T first() {
        return size == 0 ? null : items[0];
    }

    /** The first element that condition accepts, or null. */
    public T first(final Predicate condition) {
        for (int i = 0; i < size; i++) {
            if (condition.test(items[i])) {
                return items[i];
            }
        }
        return null;
    }

    /** The elements that condition accepts, read lazily from this array. */
    @Override
    public Sequence filter(final Predicate condition) {
        return new FilteredIterable(condition, this);
    }

    public boolean any(final Predicate condition) {
        // This relies on first returning non-null, so an accepted element that is itself null
        // counts as no match.
        return first(condition) != null;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean notEmpty() {
        return size > 0;
    }

    public int size() {
        return size;
    }

    public void clear() {
        // Only the live range needs clearing, since every slot past size is already null.
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    /** A copy of the elements, safe to walk while this array changes. */
    public Object[] toArrayCopy() {
        return Arrays.copyOf(items, size, Object[].class);
    }

    /** A copy of the elements in an array of the type of into. */
    public T[] toArrayCopy(final T[] into) {
        // Only the runtime class of into is used; its length and contents are ignored, and the
        // result has exactly size elements.
        return Arrays.copyOf(items, size, (Class<? extends T[]>) into.getClass());
    }

    @SuppressWarnings("unchecked")
    public void sort(final Comparator<? super T> comparator) {
        // Only the live range is sorted, so the comparator never sees the null slots past size.
        // Arrays.sort on objects keeps equal elements in their order.
        Arrays.sort(items, 0, size, comparator);
    }

    public void reverse() {
        for (int i = 0, j = size - 1; i < j; i++, j--) {
            final T value = items[i];
            items[i] = items[j];
            items[j] = value;
        }
    }

    @SuppressWarnings("unchecked")
    protected void resize(final int capacity) {
        items = Arrays.copyOf(items, capacity);
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int index;

            @Override
            public boolean hasNext() {
                // Reads size and items afresh on each call, so elements added during a walk are
                // reached.
                return index < size;
            }

            @Override
            public T next() {
                if (index >= size) {
                    throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
                }
                return items[index++];
            }

            @Override
            public void remove() {
                // Steps the index back to the removed slot, because removeIndex shifted the
                // following element into it and next must return that element.
                removeIndex(--index);
            }
        };
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InnerArray)) {
            return false;
        }
        final InnerArray<?> array = (InnerArray<?>) other;
        if (array.size != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            final Object a = items[i];
            final Object b = array.items[i];
            // Elements are compared in order with equals, and null equals only null. Two arrays
            // with different capacities but the same elements are equal.
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < size; i++) {
            // Uses the same 31-based formula as java.util.List.hashCode over the live elements, so
            // arrays that equals matches get the same hash.
            hash = 31 * hash + (items[i] == null ? 0 : items[i].hashCode());
        }
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(items[i]);
        }
        return builder.append(']').toString();
    }
}
