package app.util;

/**
 * A feature that this version of the app does not have was asked for. code tells which kind of
 * feature, flags how the error is reported.
 */
public class FeatureUnavailableException extends RuntimeException {
    public final int code;
    public final int flags;

    public FeatureUnavailableException(final String message, final int code, final int flags) {
        super(message);
        this.code = code;
        this.flags = flags;
    }
}
