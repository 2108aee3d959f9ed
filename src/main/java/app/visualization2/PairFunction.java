/*
 * Captures two points and a kind, then maps each input Point3D by passing start, end and that
 * point to one three-point function: dotOnAxisPublic for kind 0, dotOnAxisStatic for kind 1, and
 * DistanceMath.distance for any other value.
 */
package app.visualization2;

import app.core.DistanceMath;

import app.functions.Mapper;

import app.math.Point3D;

public final class PairFunction implements Mapper {
    public final Point3D start;
    public final Point3D end;
    public final int kind;

    /**
     * The argument named distanceFn becomes kind, so values such as 2 or -1 both select
     * DistanceMath.distance.
     */
    public PairFunction(final Point3D point3D, final Point3D point3D2, final int distanceFn) {
        this.kind = distanceFn;
        this.start = point3D;
        this.end = point3D2;
    }

    @Override
    public final Object apply(final Object obj) {
        switch (kind) {
            case 0:
                return DimensionDisplay.dotOnAxisPublic(this.start, this.end, (Point3D) obj);
            case 1:
                return DimensionDisplay.dotOnAxisStatic(this.start, this.end, (Point3D) obj);
            default:
                return DistanceMath.distance(this.start, this.end, (Point3D) obj);
        }
    }
}
