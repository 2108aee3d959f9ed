package app.splashscreen;

/** What the splash screen's pause/resume button does: pause a running download, or resume it. */
public enum PausableState {
    Pause,
    Resume
}
