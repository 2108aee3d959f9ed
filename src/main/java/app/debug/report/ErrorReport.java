package app.debug.report;

import static app.bootstrap.AppController.ServiceLocator;

public final class ErrorReport {
    public final LogLevel type;
    public boolean logToCrashlytics;
    public boolean printStackTrace;
    public final int durationMs;
    public String message;
    public final Throwable throwable;

    public final void report() {
        final Throwable throwable = this.throwable;
        // Without a throwable nothing is logged or printed, whatever the flags say.
        if (throwable == null) return;

        if (logToCrashlytics) ServiceLocator.getAppImplementation().showError(printStackTrace, throwable);
        if (printStackTrace) throwable.printStackTrace();
    }

    /**
     * A report shown to the user (see StateLogHelper.wrapError); its report is this class.
     */
    public static StateLogger wrapError(Throwable throwable) {
        return StateLogger.wrapError(throwable);
    }

    /**
     * A report not shown to the user (see StateLogHelper.wrapSilentError).
     */
    public static StateLogger wrapSilentError(Throwable throwable) {
        return StateLogger.wrapSilentError(throwable);
    }

    // Life cycle.
    public ErrorReport(LogLevel type, Throwable throwable) {
        // Both outputs are on by default; durationMs is always 8000 ms.
        logToCrashlytics = true;
        printStackTrace = true;
        durationMs = 8000;

        this.type = type;
        this.throwable = throwable;
    }
}
