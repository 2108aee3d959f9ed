package app.debug.report;

/**
 * Sink for ErrorReport objects; TitledView hosts implement it.
 */
public interface ErrorReporter {
    void report(ErrorReport errorReport);

    /** A report of throwable shown to the user (see StateLogHelper.wrapError). */
    static StateLogger wrapError(Throwable throwable) {
        return StateLogger.wrapError(throwable);
    }
}
