package app.debug.report;

/**
 * Sink for ErrorReport objects; TitledView hosts implement it.
 */
public interface ErrorReporter {
    void report(ErrorReport errorReport);
}
