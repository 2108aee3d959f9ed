package app.errors;

/**
 * A model could not be loaded into the scene.
 */
public class LoadingException extends exceptions.ParamException {
    public LoadingException(final String message) {
        super(message);
    }

    public LoadingException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
