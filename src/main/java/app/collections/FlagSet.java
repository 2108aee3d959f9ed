package app.collections;

import arrays.InnerArray;

/**
 * The engine's growable array of objects, under the name most of the scene code uses.
 */
public class FlagSet<T> extends InnerArray<T> {
    public FlagSet() {
        super();
    }

    public FlagSet(final int capacity) {
        super(capacity);
    }

    public FlagSet(final Iterable<? extends T> iterable) {
        super(iterable);
    }

    @SafeVarargs
    public FlagSet(final T... values) {
        super(values);
    }
}
