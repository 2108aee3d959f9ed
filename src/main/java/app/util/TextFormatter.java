package app.util;

import app.math.Point3D;

/**
 * Copies of the values the dimension labels are computed from, so that computing them leaves the
 * originals as they were.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** A new point equal to source; into is the point whose kind the copy takes (a Point3D). */
    public static Point3D copy(final Point3D source, final Point3D into) {
        return new Point3D(source);
    }
}
