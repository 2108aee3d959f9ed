package streams;

/** Maps each value of a stream to a new one. */
public interface Mapper {
    Object apply(Object value);
}
