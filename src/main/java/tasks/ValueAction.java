package tasks;

/**
 * An action called with one value (an error to report, a list of rows to write ...) and giving no
 * result.
 */
public interface ValueAction {
    void call(Object value);
}
