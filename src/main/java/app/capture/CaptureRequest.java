package app.capture;

import app.tasks.FontStyle;
import app.text.CaptureText;

/**
 * What a capture of the 3D view shows: the text drawn on it, whether the current theme or
 * {@link #source} is used, and the font of the dimension pins (null without pins).
 */
public final class CaptureRequest {
    public final CaptureText text;
    public final CaptureSourceKind kind;
    /** The source of a {@link CaptureSourceKind#CUSTOM} capture; null for the current one. */
    public final CaptureSource source;
    public final FontStyle pinFont;

    public CaptureRequest(final CaptureText text, final CaptureSourceKind kind, final CaptureSource source,
                          final FontStyle pinFont) {
        if (kind == CaptureSourceKind.CUSTOM && source == null) {
            throw new IllegalArgumentException("A custom capture needs its source");
        }
        this.text = text;
        this.kind = kind;
        this.source = source;
        this.pinFont = pinFont;
    }

    /** Whether the capture uses its own source rather than the theme shown now. */
    public boolean isCustom() {
        return kind == CaptureSourceKind.CUSTOM;
    }
}
