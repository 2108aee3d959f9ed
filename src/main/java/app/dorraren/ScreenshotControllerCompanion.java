package app.dorraren;

/**
 * The static side of {@link ScreenshotController}, made once when the class loads; the marker
 * argument is unused.
 */
public final class ScreenshotControllerCompanion {
    public ScreenshotControllerCompanion(final Object marker) {
    }
}
