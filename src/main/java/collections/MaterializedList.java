package collections;

import app.collections.FlagSet;

/** The values of a stream, walked once and kept, so that they can be walked again and counted. */
public final class MaterializedList extends FlagSet {
    public MaterializedList(final Iterable values) {
        super(values);
    }
}
