package streams;

/** A lazy sequence of values, walked anew by each iterator. */
public abstract class ItemStream implements Iterable<Object> {
    /** The values of this stream, each mapped by mapper. */
    public ItemStream map(final Mapper mapper) {
        return new MappedStream(mapper, this);
    }

    /** The values of this stream that condition keeps. */
    public ItemStream filter(final Condition condition) {
        return new FilteredStream(condition, this);
    }
}
