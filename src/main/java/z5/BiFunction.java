package z5;

/**
 * A result computed from two inputs.
 */
public interface BiFunction<T, U, R> {
    R apply(T first, U second);
}
