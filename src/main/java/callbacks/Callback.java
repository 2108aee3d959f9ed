package callbacks;

/**
 * Receives the result of an operation, such as the project that a save or a creation produced.
 */
public interface Callback {
    void call(Object result);
}
