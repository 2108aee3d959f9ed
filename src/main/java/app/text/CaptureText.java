package app.text;

import java.util.ArrayList;
import java.util.List;

/**
 * The text drawn on a capture of the 3D view: lines written into it, in order, by the writer of
 * the screenshot configuration's kind. A kind that writes nothing leaves it empty.
 */
public final class CaptureText {
    /** The lines of the text, in the order they were written. */
    public final List<String> lines = new ArrayList<>();

    public CaptureText() {
    }

    /** Whether nothing was written into the text. */
    public boolean isEmpty() {
        return lines.isEmpty();
    }
}
