package streams;

/** Combines the result so far with the next value of a stream. */
public interface Reducer {
    Object combine(Object result, Object value);
}
