package logging;

/**
 * The app's shared logger, reached through its single instance.
 */
public final class AppLogger {
    public static final AppLogger instance = new AppLogger();

    private AppLogger() {
    }
}
