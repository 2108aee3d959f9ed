/*
 * Maps each Point3D to its dot product with dir as a boxed Float. It calls
 * DimensionComponent.dotMax for kind 0, dotMin for kind 1 and dotDiagonal for any other kind; all
 * three compute pt.dot(dir).
 */
package app.compare;

import streams.Mapper;
import app.math.Point3D;

public final class IndexedVectorFunction implements Mapper {
    public final int kind;
    public final Point3D dir;

    @Override
    public Object apply(final Object v) {
        final Point3D pt = (Point3D) v;
        switch (kind) {
            case 0:
                return DimensionComponent.dotMax(dir, pt);
            case 1:
                return DimensionComponent.dotMin(dir, pt);
            default:
                return DimensionComponent.dotDiagonal(dir, pt);
        }
    }

    public IndexedVectorFunction(final Point3D dir, final int kind) {
        this.kind = kind;
        this.dir = dir;
    }
}
