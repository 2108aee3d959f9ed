package app.visualization2;

import app.functions.Mapper;
import app.math.Point3D;

/**
 * Maps a corner point to its projection on an axis (the dot product of the point and axis),
 * for DimensionDisplay's search of the closest corner. u is the scratch vector the projection
 * works in. Kind 1 serves closestDistance, kind 0 closestDistanceValue.
 */
public final class AxisProjection implements Mapper {
    public final Point3D u;
    public final Point3D axis;
    public final int kind;

    public AxisProjection(final Point3D u, final Point3D axis, final int kind) {
        this.u = u;
        this.axis = axis;
        this.kind = kind;
    }

    @Override
    public Object apply(final Object input) {
        final Point3D point = (Point3D) input;
        if (kind == 1) {
            return DimensionDisplay.dotOnAxisStatic(point, axis, u);
        }
        return DimensionDisplay.dotOnAxisPublic(point, axis, u);
    }
}
