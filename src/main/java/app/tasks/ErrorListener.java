package app.tasks;

/** Told when a task fails. */
public interface ErrorListener {
    void onFailure(Exception exception);
}
