package errors;

/** Told of the errors of a task. */
public interface ErrorListener {
    void onError(Exception exception);
}
