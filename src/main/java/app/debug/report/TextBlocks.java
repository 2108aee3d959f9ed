/*
 * Appends framed text lines to a caller-supplied List, either a three-line dashed banner or a
 * single dash-wrapped line.
 */
package app.debug.report;

import java.util.List;

public abstract class TextBlocks {
    public static final void addBanner(List lines, String title) {
        String text = androidx.core.database.a_2.u(" ", title, ' ');
        // The border is 11 dashes, then one dash per character of text, then 11 more, so it
        // matches the middle line's length. For example, a 5-character text gives 27 dashes, and
        // an empty text gives 22.
        StringBuilder builder = new StringBuilder("-----------");
        int xLength = text.length();
        int x = 1;
        if (1 <= xLength) {
            while (true) {
                builder.append('-');
                if (x == xLength) {
                    break;
                }
                ++x;
            }
        }
        builder.append("-----------");
        String border = builder.toString();
        lines.add(border);
        lines.add("-----------" + text + "-----------");
        lines.add(border);
    }

    /**
     * Adds one line, "-- " + message + " --". A null message becomes the text "null".
     */
    public static final void addLine(List lines, String message) {
        lines.add("-- " + message + " --");
    }
}
