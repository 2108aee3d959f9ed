package app.furniture;

import app.errors.LoadingException;

/**
 * A cupboard or one of its doors could not be built: a structure or anchor file is missing or
 * does not conform.
 */
public class CupboardException extends LoadingException {
    public CupboardException(final String message) {
        super(message);
    }
}
