package app.debug.report;

/**
 * Decides whether an ErrorReport is also shown to the user.
 */
public enum LogLevel {
    /** Reported without being shown to the user. */
    SILENT,
    /** Shown to the user and reported. */
    DISPLAYED
}
