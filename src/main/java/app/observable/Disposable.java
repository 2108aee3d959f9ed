package app.observable;

/** A subscription or registration that can be ended. */
public interface Disposable {
    /** Ends it; later calls do nothing. */
    void dispose();
}
