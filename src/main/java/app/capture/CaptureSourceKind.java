package app.capture;

/** Where a capture takes its theme from: the one shown now, or the source the request names. */
public enum CaptureSourceKind {
    CURRENT,
    CUSTOM
}
