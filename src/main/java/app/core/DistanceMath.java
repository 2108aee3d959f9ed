package app.core;

import app.math.Point3D;

/**
 * Distances used to place dimension labels.
 */
public final class DistanceMath {
    private DistanceMath() {
    }

    /** Distance from point to the segment from start to end. */
    public static Float distance(final Point3D start, final Point3D end, final Point3D point) {
        final Point3D segment = new Point3D(end).sub(start);
        final float length2 = segment.length2();
        if (length2 == 0.0f) {
            return start.distance(point);
        }
        final float t = Math.max(0.0f, Math.min(1.0f, new Point3D(point).sub(start).dot(segment) / length2));
        final Point3D closest = new Point3D(start).add(segment.scale(t));
        return closest.distance(point);
    }
}
