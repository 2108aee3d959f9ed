package functions;

/**
 * Maps one value to another, for example one API record to the rows it produces.
 */
public interface Mapper<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
    R apply(T value);
}
