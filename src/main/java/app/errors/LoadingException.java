package app.errors;

/**
 * A model could not be loaded into the scene.
 */
public class LoadingException extends Exception {
    public LoadingException(final String message) {
        super(message);
    }

    public LoadingException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
