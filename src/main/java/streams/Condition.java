package streams;

/** Tells whether a value of a stream is kept. */
public interface Condition {
    boolean test(Object value);
}
