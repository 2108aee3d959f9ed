package app.furniture;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.math.Point3D;

/** Reads a position from a text such as a part's file name: "0_50_0" or "pos(1.5, -2, 0)". */
public final class PositionParser {
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(?:\\.\\d+)?");

    private PositionParser() {
    }

    /** The first three numbers of text as x, y and z; the missing ones are 0. */
    public static Point3D parse(final String text) {
        final float[] values = new float[3];
        if (text != null) {
            final Matcher matcher = NUMBER.matcher(text);
            for (int i = 0; i < values.length && matcher.find(); i++) {
                values[i] = Float.parseFloat(matcher.group());
            }
        }
        return new Point3D(values[0], values[1], values[2]);
    }
}
